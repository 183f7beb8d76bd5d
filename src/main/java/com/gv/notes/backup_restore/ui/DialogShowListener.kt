package com.gv.notes.backup_restore.ui

import android.content.DialogInterface
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Sizes a dialog once it is shown, when its window exists. owner is the dialog or its fragment.
 * A bottom sheet opens fully expanded; any other dialog spans the screen width, and with kind 1
 * its height too; other kinds keep the height of the content.
 */
class DialogShowListener(private val owner: Any, private val kind: Int) : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface) {
        if (dialog is BottomSheetDialog) {
            dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)?.let {
                BottomSheetBehavior.from(it).apply {
                    skipCollapsed = true
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            return
        }
        (dialog as? android.app.Dialog)?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            if (kind == 1) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
