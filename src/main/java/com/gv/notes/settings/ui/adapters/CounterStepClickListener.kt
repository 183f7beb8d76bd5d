/*
 * Steps a whole-number size field by one. Action 0 decreases it and any other code increases it,
 * within limits that depend on the option key.
 */
package com.gv.notes.settings.ui.adapters

import android.view.View
import com.gv.notes.main.ui.custom_views.NoteEditText
import com.gv.notes.databinding.StyleSizeItemBinding
import app.settings.item.StyleOption

class CounterStepClickListener(
    private val binding: StyleSizeItemBinding,
    private val item: StyleOption,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val editText = binding.sizeInput as NoteEditText
                // Text that is not an integer counts as 1. An empty field decreased under the
                // corner-radius key therefore becomes 0, and an empty field increased becomes 2.
                val value = editText.text.toString().toIntOrNull() ?: 1
                // The corner radius can reach 0, while other keys stop at 1: from 1, a decrease
                // gives 0 only for that key.
                if (item.key != "noteEditorWordCounterCornerRadius") {
                    if (value > 1) {
                        editText.setText("${value - 1}")
                    }
                } else {
                    if (value > 0) {
                        editText.setText("${value - 1}")
                    }
                }
            }

            else -> {
                val editText = binding.sizeInput as NoteEditText
                val value = editText.text.toString().toIntOrNull() ?: 1
                // The three icon sizes go up to 60 and every other key up to 30, so 30 stays 30
                // unless the key is an icon size.
                if (item.key in listOf(
                        "folderIconSize", "pinIconSize", "reorderIconSize"
                    )
                ) {
                    if (value < 60) {
                        editText.setText("${value + 1}")
                    }
                } else {
                    if (value < 30) {
                        editText.setText("${value + 1}")
                    }
                }
            }
        }
    }
}
