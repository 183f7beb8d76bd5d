package com.gv.notes.note_editor.ui

import android.text.Editable
import android.text.TextWatcher
import com.gv.notes.databinding.FragmentNoteEditorBinding
import kotlin.jvm.internal.Ref

/**
 * Puts each edit of the note text into the undo history, with the edited range so that the
 * spans can follow it: ((start, old end), new end). A text equal to the state's text (set by the
 * editor itself) is not an edit, nor is a text equal to what the field held (the field sets its
 * own text again, e.g. when it is made selectable).
 */
class NoteTextWatcher(
    private val fragment: NoteEditorFragment,
    private val rangeRef: Ref.ObjectRef<Pair<Int, Int>>,
    private val binding: FragmentNoteEditorBinding,
    private val newEndRef: Ref.ObjectRef<Pair<Int, Int>>,
    private val cursorBinding: FragmentNoteEditorBinding,
) : TextWatcher {
    private var before: String? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        before = s?.toString()
        rangeRef.element = Pair(start, start + count)
    }

    // The end of the edited range after the edit.
    private var newEnd = 0

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        newEnd = start + count
    }

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString() ?: return
        val state = fragment.viewModel.uiStateFlow.value
        if (text == state.noteText.text || text == before) return
        // Both refs are the one the listeners setup shares; it holds the range before the edit.
        val range = newEndRef.element ?: rangeRef.element
        val positions = Pair(Pair(range.first, range.second), newEnd)
        fragment.viewModel.sendAction(
            AddTextToBackStack(text, state.noteText.spans, positions, cursorBinding.noteText.selectionStart)
        )
    }
}
