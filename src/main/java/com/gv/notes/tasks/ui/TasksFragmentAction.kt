/*
 * Serves as a callback object for the fragment. Case 0 opens the clicked task as long as no
 * selection is active, and any other case starts dragging the given card holder.
 */
package com.gv.notes.tasks.ui

import com.gv.notes.tasks.data.database.Task

class TasksFragmentAction(private val fragment: TasksFragment, private val case: Int) : (Any?) -> Unit {
    override operator fun invoke(param: Any?) {
        when(case){
            0->{
                val key = param as Task
                val tracker = fragment.adapter.selectionTracker
                // A click opens nothing while items are selected or when no tracker is set.
                if (tracker != null && !tracker.hasSelection()) {
                    fragment.viewModel.onEvent(OnItemClicked(key))
                }
            }
            else->{
                    val cardHolder = param as TaskCardHolder
                    fragment.itemTouchHelper?.startDrag(cardHolder)
            }

        }
    }
}
