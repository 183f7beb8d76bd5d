/*
 * Editor action that asks to step through the text back stack, upward when isMovingUp is true; two
 * instances with the same flag are equal.
 */
package com.gv.notes.note_editor.ui;

public final class MoveThroughTextBackStack implements NoteEditorAction {
    public final boolean isMovingUp;

    public MoveThroughTextBackStack(boolean isMovingUp) {
        this.isMovingUp = isMovingUp;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 match Boolean.hashCode, so equal actions always hash alike.
        return this.isMovingUp ? 1231 : 1237;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MoveThroughTextBackStack)) {
            return false;
        }
        return this.isMovingUp == ((MoveThroughTextBackStack) obj).isMovingUp;
    }

    @Override
    public final String toString() {
        return "MoveThroughTextBackStack(isMovingUp=" + this.isMovingUp + ")";
    }
}
