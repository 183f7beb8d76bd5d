/*
 * In mode 0, this opens a chooser for dialing the view model's pendingQuery as a tel: number. Any
 * other mode calls the fragment's handleBack.
 */
package com.gv.notes.note_editor.ui

import android.content.Intent
import android.net.Uri
import android.view.View

class PhoneCallClickListener(
    private val fragment: NoteEditorFragment,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (mode == 0) {
            // An empty query starts nothing.
            if (fragment.viewModel.pendingQuery != "") {
                Intent().setAction(Intent.ACTION_DIAL)
                    .setData(Uri.parse("tel:${fragment.viewModel.pendingQuery}")).let {
                        fragment.startActivity(
                            Intent.createChooser(
                                it,
                                null
                            )
                        )
                    }
            }
        } else fragment.handleBack()
    }
}
