package dialogs

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Shows a Material alert dialog. A button appears only when its text is given; each action runs
 * after the dialog closes through that button.
 */
fun Context.showAlertDialog(
    title: String? = null,
    message: String? = null,
    positiveButtonText: String? = null,
    onPositive: () -> Unit = {},
    negativeButtonText: String? = null,
    onNegative: () -> Unit = {},
) {
    val builder = MaterialAlertDialogBuilder(this)
    if (title != null) builder.setTitle(title)
    if (message != null) builder.setMessage(message)
    if (positiveButtonText != null) builder.setPositiveButton(positiveButtonText) { _, _ -> onPositive() }
    if (negativeButtonText != null) builder.setNegativeButton(negativeButtonText) { _, _ -> onNegative() }
    builder.show()
}
