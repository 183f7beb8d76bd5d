/*
 * Handles a click in the session dialog for one menu item, whose intent extras may carry an
 * ExistingSession under the key "existingSession". Mode 0 schedules back-stack cleanup with a null
 * id, refreshes the menu items and sends a LoadSession action for the session. Any other mode
 * refreshes the menu items and schedules cleanup for that session's id. The which argument is not
 * read, so every button in the dialog acts the same.
 */
package com.gv.notes.note_editor.ui

import android.content.DialogInterface
import android.os.Build
import android.view.MenuItem
import kotlinx.coroutines.launch
import app.editor.coroutines.ExistingSession

class SessionDialogListener(
    private val fragment: NoteEditorFragment,
    private val menuItem: MenuItem,
    private val mode: Int // 0 loads the menu item's session, any other value only cleans up with its id
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (mode) {
            0 -> {
                fragment.viewModel.scheduleBackStackCleanup(null)
                fragment.viewModel.launch(
                    block = { UpdateMenuItemsCoroutine(
                        fragment.viewModel,
                        false,
                        null
                    )() }
                )
                // Both modes read the session the same way; missing extras or a missing entry give
                // null and skip the last step.
                val intentExtras = menuItem.intent?.extras
                val existingSession = if (intentExtras != null) {
                    // On API 33 and above the session is read with the typed getParcelable. Older
                    // versions use the deprecated getParcelable with the key "existingSession".
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intentExtras.getParcelable("existingSession", ExistingSession::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        intentExtras.getParcelable("existingSession") as ExistingSession?
                    }
                } else null
                if (existingSession != null) {
                    // trySend never suspends; if the channel can't take the action right now, the
                    // action is dropped and the result is ignored.
                    fragment.viewModel.actionChannel.trySend(LoadSession(existingSession))
                }
            }

            else -> {
                fragment.viewModel.launch(
                    block = { UpdateMenuItemsCoroutine(
                        fragment.viewModel,
                        false,
                        null
                    )() }
                )
                val intentExtras = menuItem.intent?.extras
                val existingSession = if (intentExtras != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intentExtras.getParcelable("existingSession", ExistingSession::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        intentExtras.getParcelable("existingSession") as ExistingSession?
                    }
                } else null
                if (existingSession != null) {
                    // Here cleanup gets the session's id, whereas mode 0 passed null.
                    fragment.viewModel.scheduleBackStackCleanup(existingSession.sessionId)
                }
            }
        }
    }
}
