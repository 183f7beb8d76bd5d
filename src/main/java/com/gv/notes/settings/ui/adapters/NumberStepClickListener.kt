/*
 * Steps one of the four numeric fields of a margins item by a fractional step. Actions 0 to 3
 * decrease the first to fourth field, 4 to 6 increase the first to third, and any other code
 * increases the fourth. The binding and the step are fixed per listener, so each button gets its
 * own instance.
 */
package com.gv.notes.settings.ui.adapters

import android.view.View
import com.gv.notes.main.ui.custom_views.NoteEditText
import com.gv.notes.databinding.StyleMarginsItemBinding

class NumberStepClickListener(
    private val binding: StyleMarginsItemBinding,
    private val step: Float,
    private val action: Int
) : View.OnClickListener {

    /**
     * When the text is empty or not a number, the click does nothing. The bounds are
     * checked on the value before stepping: a decrease needs it above 0, and an increase needs it
     * below 30.
     */
    override fun onClick(v: View) {
        // Because the bound is checked before the step is applied, the result can fall outside 0
        // to 30. With step 2, a value of 1 becomes -1 and a value of 29 becomes 31.
        when (action) {
            0 -> {
                val editText = binding.firstSizeInput as NoteEditText
                val value = editText.text.toString().toFloatOrNull() ?: return
                if (value > 0) {
                    // Float.toString gives "5.0" for a whole value, which is shown as "5" once the
                    // suffix is removed, while "5.5" keeps its fraction.
                    editText.setText((value - step).toString().removeSuffix(".0"))
                }
            }

            1 -> {
                val editText = binding.secondSizeInput as NoteEditText
                val value = editText.text.toString().toFloatOrNull() ?: return
                if (value > 0) {
                    editText.setText((value - step).toString().removeSuffix(".0"))
                }
            }

            2 -> {
                val editText = binding.thirdSizeInput as NoteEditText
                val value = editText.text.toString().toFloatOrNull() ?: return
                if (value > 0) {
                    editText.setText((value - step).toString().removeSuffix(".0"))
                }
            }

            3 -> {
                val editText = binding.fourthSizeInput as NoteEditText
                val value = editText.text.toString().toFloatOrNull() ?: return
                if (value > 0) {
                    editText.setText((value - step).toString().removeSuffix(".0"))
                }
            }

            4 -> {
                val editText = binding.firstSizeInput as NoteEditText
                val value = editText.text.toString().toFloatOrNull() ?: return
                if (value < 30) {
                    editText.setText((value + step).toString().removeSuffix(".0"))
                }
            }

            5 -> {
                val editText = binding.secondSizeInput as NoteEditText
                val value = editText.text.toString().toFloatOrNull() ?: return
                if (value < 30) {
                    editText.setText((value + step).toString().removeSuffix(".0"))
                }
            }

            6 -> {
                val editText = binding.thirdSizeInput as NoteEditText
                val value = editText.text.toString().toFloatOrNull() ?: return
                if (value < 30) {
                    editText.setText((value + step).toString().removeSuffix(".0"))
                }
            }

            else -> {
                // Every code from 7 upward lands here.
                val editText = binding.fourthSizeInput as NoteEditText
                val value = editText.text.toString().toFloatOrNull() ?: return
                if (value < 30) {
                    editText.setText((value + step).toString().removeSuffix(".0"))
                }
            }
        }
    }
}
