/*
 * Returns a dialog click listener that ignores the dialog and the button pressed. Kind 0 asks the
 * view model to save and close, and any other kind closes the editor directly.
 */
package com.gv.notes.note_editor.ui

import android.content.DialogInterface

/**
 * DialogInterface.OnClickListener handlers.
 * kind=0 → sends ACTION_SAVE_AND_CLOSE
 * else   → closes the editor
 */
fun NoteEditorDialogClickListener(fragment: NoteEditorFragment, kind: Int) =
    DialogInterface.OnClickListener { d, which ->
        when (kind) {
            0 -> fragment.viewModel.sendAction(NoteEditorActionSingletons.ACTION_SAVE_AND_CLOSE)
            else -> fragment.closeEditor()
        }
    }
