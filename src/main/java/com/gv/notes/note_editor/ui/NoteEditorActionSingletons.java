/*
 * Six distinct shared instances of one action type. Because equals is not overridden, each
 * constant equals only itself, so callers must compare against these fields by identity.
 */
package com.gv.notes.note_editor.ui;

public final class NoteEditorActionSingletons implements NoteEditorAction {
    public static final NoteEditorActionSingletons ACTION_DISCARD = new NoteEditorActionSingletons();
    public static final NoteEditorActionSingletons ACTION_CLOSE = new NoteEditorActionSingletons();
    public static final NoteEditorActionSingletons ACTION_INIT = new NoteEditorActionSingletons();
    public static final NoteEditorActionSingletons ACTION_RESET = new NoteEditorActionSingletons();
    public static final NoteEditorActionSingletons ACTION_SAVE = new NoteEditorActionSingletons();
    public static final NoteEditorActionSingletons ACTION_SAVE_AND_CLOSE = new NoteEditorActionSingletons();
}
