package com.gv.notes.note_editor.ui;

/**
 * Six distinct action instances. There is no equals override, so they only match by identity
 * against these constants.
 */
public final class NoteEditorActionSingletons implements NoteEditorAction {
    public static final NoteEditorActionSingletons ACTION_A = new NoteEditorActionSingletons();
    public static final NoteEditorActionSingletons ACTION_B = new NoteEditorActionSingletons();
    public static final NoteEditorActionSingletons ACTION_C = new NoteEditorActionSingletons();
    public static final NoteEditorActionSingletons ACTION_D = new NoteEditorActionSingletons();
    public static final NoteEditorActionSingletons ACTION_E = new NoteEditorActionSingletons();
    public static final NoteEditorActionSingletons ACTION_F = new NoteEditorActionSingletons();
}
