/*
 * Empty final class with no fields or methods; it holds nothing.
 */
package com.gv.notes.note_editor.ui;

public final class NoteEditorStub {
}
