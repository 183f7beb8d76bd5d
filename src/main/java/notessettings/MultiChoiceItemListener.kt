package notessettings

import android.content.DialogInterface

/**
 * Keeps a multi-choice dialog's ticks in selection (a BooleanArray indexed like the dialog's
 * items), so whoever saves reads what the user ticked.
 */
class MultiChoiceItemListener(
    private val selection: Any,
    private val kind: Int,
) : DialogInterface.OnMultiChoiceClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int, isChecked: Boolean) {
        (selection as BooleanArray)[which] = isChecked
    }
}
