package app.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/** The drawable in the fragment's theme, or null when the fragment is not attached. */
fun getDrawableCompat(fragment: Fragment, @DrawableRes resId: Int): Drawable? =
    fragment.context?.let { ContextCompat.getDrawable(it, resId) }

/**
 * Shows a Material alert dialog with up to three buttons. A button appears only when its text is
 * given; each action runs when the dialog closes through that button.
 */
fun Context.showAlertDialog(
    title: String?,
    message: String? = null,
    positiveText: String? = null,
    positiveAction: () -> Unit = {},
    negativeText: String? = null,
    negativeAction: () -> Unit = {},
    neutralText: String? = null,
    neutralAction: () -> Unit = {},
) {
    val builder = MaterialAlertDialogBuilder(this)
    if (title != null) builder.setTitle(title)
    if (message != null) builder.setMessage(message)
    if (positiveText != null) builder.setPositiveButton(positiveText) { _, _ -> positiveAction() }
    if (negativeText != null) builder.setNegativeButton(negativeText) { _, _ -> negativeAction() }
    if (neutralText != null) builder.setNeutralButton(neutralText) { _, _ -> neutralAction() }
    builder.show()
}
