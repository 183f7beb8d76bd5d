package dialogs

import android.content.Context
import android.content.DialogInterface
import androidx.annotation.ArrayRes
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Shows a dialog with a check box for each entry of itemsArrayRes, ticked as in checkedItems,
 * and one positive button.
 */
fun showMultiChoiceDialog(
    context: Context,
    title: String,
    positiveButtonText: String,
    positiveButtonListener: DialogInterface.OnClickListener,
    @ArrayRes itemsArrayRes: Int,
    multiChoiceListener: DialogInterface.OnMultiChoiceClickListener,
    checkedItems: BooleanArray,
) {
    MaterialAlertDialogBuilder(context)
        .setTitle(title)
        .setMultiChoiceItems(itemsArrayRes, checkedItems, multiChoiceListener)
        .setPositiveButton(positiveButtonText, positiveButtonListener)
        .show()
}
