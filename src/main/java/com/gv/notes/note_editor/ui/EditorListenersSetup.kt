/*
 * Sets up the note editor's listeners: focus listeners tagged 0 for the body text and 1 for the
 * title, a text watcher on the body that shares one range holder, and a watcher on the title.
 * Nothing is attached while the binding is null.
 */
package com.gv.notes.note_editor.ui

import kotlin.jvm.internal.Ref

fun setupEditorListeners(fragment: NoteEditorFragment) {
    fragment.binding?.let { editorBinding ->
        editorBinding.etNoteText.onFocusChangeListener = FocusChangeListener(editorBinding, 0)

        editorBinding.etNoteTitle.onFocusChangeListener = FocusChangeListener(editorBinding, 1)

        fragment.binding?.let { textBinding ->
            // Shared with the text watcher; starts as (0, 0).
            val rangeRef = Ref.ObjectRef<Pair<Int, Int>>()
            rangeRef.element = Pair(0, 0)

            textBinding.etNoteText.addTextChangedListener(
                NoteTextWatcher(fragment, rangeRef, textBinding, rangeRef, textBinding)
            )
        }

        fragment.binding?.etNoteTitle?.addTextChangedListener(NoteTitleWatcher(fragment))
    }
}
