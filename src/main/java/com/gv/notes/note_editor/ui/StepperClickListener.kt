/*
 * Runs one of five actions on the tasksStyle card, chosen by mode. Modes 0 and 1 step the first
 * input up or down, 2 and 3 step the second input, and any other value hides the card.
 */
package com.gv.notes.note_editor.ui

import android.view.View
import com.gv.notes.databinding.FragmentNoteEditorBinding as NoteEditorBinding

class StepperClickListener(
    private val binding: NoteEditorBinding,
    private val mode: Int,  // Which action to perform
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> { // Increment first number input (max 40)
                // Steps are refused at the bounds rather than clamped. "7" becomes "8" and "40"
                // stays "40". Empty or non-numeric text makes toIntOrNull return null, so nothing
                // changes.
                binding.tasksStyle.firstInput.text?.toString()?.toIntOrNull()?.let {
                    if (it < 40) {
                        binding.tasksStyle.firstInput.setText((it + 1).toString())
                    }
                }
            }
            1 -> { // Decrement first number input (min 0)
                // A value below the range, such as "-3", fails the > 0 check and is left as is.
                binding.tasksStyle.firstInput.text?.toString()?.toIntOrNull()?.let {
                    if (it > 0) {
                        binding.tasksStyle.firstInput.setText((it - 1).toString())
                    }
                }
            }
            2 -> { // Increment second number input (max 40)
                binding.tasksStyle.secondInput.text?.toString()?.toIntOrNull()?.let {
                    if (it < 40) {
                        binding.tasksStyle.secondInput.setText((it + 1).toString())
                    }
                }
            }
            3 -> { // Decrement second number input (min 0)
                binding.tasksStyle.secondInput.text?.toString()?.toIntOrNull()?.let {
                    if (it > 0) {
                        binding.tasksStyle.secondInput.setText((it - 1).toString())
                    }
                }
            }
            else -> { // Hide stepper card
                val tasksStyle = binding.tasksStyle
                // GONE also removes the card from layout, not just from view.
                tasksStyle.root.visibility = View.GONE
            }
        }
    }
}
