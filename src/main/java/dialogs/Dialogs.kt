/*
 * Builds a Material alert dialog step by step from the arguments and shows it at once, returning
 * nothing, so the caller cannot keep or dismiss the dialog afterwards.
 */
package dialogs

import android.content.Context
import android.content.DialogInterface
import android.view.View
import com.google.android.material.dialog.MaterialAlertDialogBuilder

object Dialogs {

    /**
     * Shows a Material alert dialog; each part is left out when it is null.
     */
    fun showDialog(
        context: Context,
        message: String? = null,
        title: String? = null,
        view: View? = null,
        positiveButtonText: String? = null,
        positiveButtonClickListener: DialogInterface.OnClickListener? = null,
        negativeButtonText: String? = null,
        negativeButtonClickListener: DialogInterface.OnClickListener? = null,
    ) {
        val builder = MaterialAlertDialogBuilder(context)
        title?.let { builder.setTitle(it) }
        message?.let { builder.setMessage(it) }
        view?.let { builder.setView(it) }
        // A listener passed without button text is dropped, while a button given text but no
        // listener still closes the dialog when tapped.
        positiveButtonText?.let { builder.setPositiveButton(it, positiveButtonClickListener) }
        negativeButtonText?.let { builder.setNegativeButton(it, negativeButtonClickListener) }
        builder.show()
    }
}
