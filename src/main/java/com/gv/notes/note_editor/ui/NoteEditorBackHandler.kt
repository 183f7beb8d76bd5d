/*
 * Builds one-argument callbacks by kind. Kind 0 ignores its argument and runs the fragment's back
 * handling. Any other kind casts the argument to Int and starts number detection, with failures
 * going to a handler tagged detectNumber.
 */
package com.gv.notes.note_editor.ui

import errors.TaggedExceptionHandler

/**
 * One-argument handlers.
 * kind=0 → back-press callback
 * kind=1 → starts number detection for the given value
 */
fun NoteEditorBackHandler(fragment: NoteEditorFragment, kind: Int): (Any?) -> Any? =
    { param ->
        when (kind) {
            0 -> {
                fragment.handleBack()
                Unit
            }
            else -> {
                val function = param as Int
                val viewModel = fragment.viewModel
                viewModel.launchWithHandler(TaggedExceptionHandler("detectNumber")) {
                    viewModel.detectNumber(function)
                }
                Unit
            }
        }
    }
