package com.gv.notes.note_editor.ui

import com.gv.notes.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Formats the symbol/word count and shows it on the main thread.
 *
 * @param noteCount The count value to display.
 */
suspend fun NoteEditorFragment.updateNoteCountLabel(noteCount: Int) {
    // Only the "characters" and "words" modes show a label; any other value returns without
    // touching the view.
    val pluralResId = when (viewModel.showSpanMenu.value) {
        "characters" -> R.plurals.characters_plural
        "words" -> R.plurals.words_plural
        else -> return
    }

    val isFocused = viewModel.isTextFocused.value[0].toBoolean()
    // Unfocused shows the bare number; focused picks the plural form by noteCount and passes it
    // again as the format argument.
    val text = when {
        !isFocused -> noteCount.toString()
        else -> resources.getQuantityString(pluralResId, noteCount, noteCount)
    }

    // Formatting runs on the caller's dispatcher; only the view update moves to Main.
    withContext(Dispatchers.Main) {
        showTextAndCard(text)
    }
}
