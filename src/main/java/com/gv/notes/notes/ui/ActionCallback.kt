/*
 * Acts as a callable for a BaseNotesFragment that either opens a note or performs one back step,
 * chosen by the actionType fixed at construction.
 */
package com.gv.notes.notes.ui

import androidx.navigation.fragment.findNavController
import com.gv.notes.notes.data.database.Note
import state.interceptBack

class ActionCallback(private val fragment: BaseNotesFragment<*>, private val actionType: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (actionType) {
            0 -> {
                // Code 0 expects a Note argument; anything else passed here makes the cast throw
                // ClassCastException.
                val note = p1 as Note
                fragment.openNote(note)
                Unit
            }
            else -> {
                // A set interceptBack flag is cleared and consumes the step. Otherwise the nav
                // stack pops, and when nothing pops the activity finishes. runCatching swallows
                // any failure, such as a missing NavController.
                kotlin.runCatching {
                    when {
                        interceptBack.value -> interceptBack.value = false
                        !fragment.findNavController().navigateUp() -> {
                            val act = fragment.activity
                            act?.finish()
                        }
                    }
                }
                Unit
            }
        }
    }
}
