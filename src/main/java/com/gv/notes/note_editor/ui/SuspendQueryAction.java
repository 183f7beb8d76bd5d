/*
 * Stateless action whose reduce returns a copy of the editor state with isNoteHidden flipped and
 * every other field carried over; false becomes true and true becomes false.
 */
package com.gv.notes.note_editor.ui;

import kotlin.coroutines.Continuation;

import action.EditorAction;

public final class SuspendQueryAction extends EditorAction {
    /**
     * Single shared instance, since the action holds no state.
     */
    public static final SuspendQueryAction INSTANCE = new SuspendQueryAction();

    @Override
    public final Object reduce(EditorState editorState, Continuation continuation) {
        return editorState.copy(editorState.getSessionId(), editorState.isEditor(), editorState.getNoteId(), editorState.getNoteTitle(), editorState.getNoteText(), editorState.getFolderId(), !editorState.isNoteHidden(), editorState.getBackStackItemId(), editorState.getTitleBackStackItemsToDelete(), editorState.getTextBackStackItemsToDelete());
    }
}
