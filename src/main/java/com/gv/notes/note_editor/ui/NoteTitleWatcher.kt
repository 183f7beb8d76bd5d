package com.gv.notes.note_editor.ui

import android.text.Editable
import android.text.TextWatcher

/**
 * Puts each edit of the title into the undo history. A text equal to the state's title (set by
 * the editor itself) is not an edit, nor is a text equal to what the field held (the field sets
 * its own text again, e.g. when it is made selectable).
 */
class NoteTitleWatcher(private val fragment: NoteEditorFragment) : TextWatcher {
    private var before: String? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        before = s?.toString()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString() ?: return
        if (text == fragment.viewModel.uiStateFlow.value.noteTitle.text || text == before) return
        fragment.viewModel.sendAction(AddTitleToBackStack(text, fragment.binding?.titleText?.selectionStart))
    }
}
