package com.gv.notes.note_editor.ui;

import coroutines.Continuation;

import util.DBUtil;

/**
 * Singleton that toggles the hidden flag of an editor state.
 */
public final class SuspendQueryAction extends DBUtil {
    public static final SuspendQueryAction INSTANCE = new SuspendQueryAction();

    @Override
    public final Object toggleHidden(EditorState editorState, Continuation continuation) {
        // Returns a copy with isNoteHidden flipped and never suspends. Calling it twice restores
        // the original flag.
        return EditorState.copy$default(editorState, 0, false, null, null, null, null, !editorState.isNoteHidden, 0L, null, null, 959);
    }
}
