/*
 * A button listener that closes whichever dialog it belongs to.
 */
package app.main.ui

import android.content.DialogInterface

/** Closes the changelog dialog. */
class ChangelogOkListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
