package com.gv.notes.tasks.ui

import android.content.DialogInterface
import app.editor2.Back
import app.editor2.Discard
import app.editor2.SaveRequested
import kotlinx.coroutines.launch

/**
 * Cases 0 to 2 forward Save, Discard and Cancel to the editor. Case 3 deletes the selected tasks
 * after confirmation, and any other case requests exact alarm permission.
 */
class TasksDialogClickListener(private val fragment: TasksFragment, private val case: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when(case){
            0-> fragment.viewModel.actions.sendEvent(SaveRequested)
            // Discard closes the editor without saving; Cancel goes back to it.
            1-> fragment.viewModel.actions.sendEvent(Discard)
            2-> fragment.viewModel.actions.sendEvent(Back)
            3->{val vm = fragment.viewModel
                val tracker = fragment.adapterTracker
                tracker?.selection?.let{it1->
                    val taskIds = it1.toHashSet()
                    vm.deleteTasks(taskIds)
                    fragment.hideSelection()
                }
            }
            else-> fragment.requestExactAlarmPermission()
        }
    }
}
