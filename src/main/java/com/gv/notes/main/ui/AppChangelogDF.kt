/*
 * Shows the changelog in a Material alert dialog with a title, message text and an OK button
 * handled by ChangelogOkListener. The dialog is rebuilt from these resources on each
 * onCreateDialog call.
 */
package com.gv.notes.main.ui

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.main.ui.ChangelogOkListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.gv.notes.R

class AppChangelogDF : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.changelog)
            .setMessage(R.string.changelog_text)
            .setPositiveButton(android.R.string.ok, ChangelogOkListener())
            .create()
    }
}
