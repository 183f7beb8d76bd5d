/*
 * Keeps a dialog's multi-choice selection in step with the user's checks by writing into a
 * container the caller shares, not by returning anything; kind decides which container type is
 * expected.
 */
package app.notes.style

import android.content.DialogInterface

class MultiChoiceClickListener(
    private val selection: Any,
    private val kind: Int
) : DialogInterface.OnMultiChoiceClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int, isChecked: Boolean) {
        when (kind) {
            0 -> {
                // Kinds 0, 1 and 2 behave the same: the set holds the checked indices, and adding
                // a present index or removing an absent one changes nothing.
                val selectedIndices = selection as HashSet<Int>
                if (isChecked) selectedIndices.add(which) else selectedIndices.remove(which)
            }
            1 -> {
                val selectedIndices = selection as HashSet<Int>
                if (isChecked) selectedIndices.add(which) else selectedIndices.remove(which)
            }
            2 -> {
                val selectedIndices = selection as HashSet<Int>
                if (isChecked) selectedIndices.add(which) else selectedIndices.remove(which)
            }
            else -> {
                // Other kinds need a BooleanArray with one slot per item, and an index past its
                // end throws.
                val selected = selection as BooleanArray
                selected[which] = isChecked
            }
        }
    }
}
