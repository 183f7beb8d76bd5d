/*
 * Editor event carrying a new text string for the editor.
 */
package app.editor2

data class OnTextChanged(val text: String): EditorEvent
