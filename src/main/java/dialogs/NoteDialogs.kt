/*
 * Offers a single call that fills a Material alert dialog builder from optional title, message and
 * up to three buttons, and shows it.
 */
package dialogs

import android.content.Context
import android.content.DialogInterface
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Alert dialogs of the app. A button without text is left out.
 */
object NoteDialogs {
    /**
     * Returns the dialog that was shown, because apply yields the builder and show on it returns
     * the AlertDialog.
     */
    fun show(
        context: Context,
        title: String? = null,
        message: String? = null,
        positiveButtonText: String? = null,
        positiveButtonListener: DialogInterface.OnClickListener? = null,
        negativeButtonText: String? = null,
        negativeButtonListener: DialogInterface.OnClickListener? = null,
        neutralButtonText: String? = null,
        neutralListener: DialogInterface.OnClickListener? = null,
    ) = MaterialAlertDialogBuilder(context).apply {
        title?.let { setTitle(it) }
        message?.let { setMessage(it) }
        positiveButtonText?.let { setPositiveButton(it, positiveButtonListener) }
        negativeButtonText?.let { setNegativeButton(it, negativeButtonListener) }
        // The neutral button is the third button slot, shown apart from the positive and negative
        // buttons.
        neutralButtonText?.let { setNeutralButton(it, neutralListener) }
    }.show()
}
