package com.gv.notes.note_editor.ui;

/**
 * Action carrying only a direction. Two instances are equal exactly when isMovingUp matches.
 */
public final class MoveThroughTitleBackStack implements NoteEditorAction {
    public final boolean isMovingUp;

    public MoveThroughTitleBackStack(boolean isMovingUp) {
        this.isMovingUp = isMovingUp;
    }

    @Override
    public final int hashCode() {
        // Matches Boolean.hashCode, so equals and hashCode agree on isMovingUp.
        return this.isMovingUp ? 1231 : 1237;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MoveThroughTitleBackStack)) {
            return false;
        }
        return this.isMovingUp == ((MoveThroughTitleBackStack) obj).isMovingUp;
    }

    @Override
    public final String toString() {
        return "MoveThroughTitleBackStack(isMovingUp=" + this.isMovingUp + ")";
    }
}
