/*
 * Empty marker type implemented by the editor's action classes and constants.
 */
package com.gv.notes.note_editor.ui;

public interface NoteEditorAction {
}
