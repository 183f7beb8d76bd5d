/*
 * Counts the characters or words of the given string, or of the note text when it is null, and
 * emits the count to cursorPosition.
 */
package com.gv.notes.note_editor.ui

class WordCountCoroutine(
    private val viewModel: NoteEditorViewModel,
    private val char: String?
) : jobs.KeyedTask {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope){
        if (viewModel.showSpanMenu.value != "none"){
            var mValue = 0
            if (viewModel.showSpanMenu.value == "characters"){
                // Character count is the raw length, so whitespace counts too.
                mValue = (char ?: viewModel.uiStateFlow.value.noteText.text).length
            } else if (viewModel.showSpanMenu.value == "words"){
                // tokens made of a single punctuation sign are not counted as words
                mValue = (char ?: viewModel.uiStateFlow.value.noteText.text).split("\\s+".toRegex()).count {
                    // Splitting " a , b" gives "", "a", ",", "b", so the count is 2.
                    it !in listOf(",", ".", ":", ";", "-", "_", "(", ")", "<", ">", "{", "}", "!", "?",
                        "#", "\u2116", "\$", "%", "^", "&", "*", "+", "/", "\\", "|", "`", "'", "=", "'", "\"",
                        "\u00ab", "\u00bb") && it != ""
                }
            } else return
            // Only the "characters" and "words" modes reach this emit.
            viewModel.cursorPosition.emit(mValue)
        }
    }
}
