package com.gv.notes.tasks.ui

import android.content.DialogInterface
import editor.Cancel
import app.editor2.Discard
import editor.Save
import kotlinx.coroutines.launch

/**
 * Cases 0 to 2 forward Save, Discard and Cancel to the editor. Case 3 updates the selected tasks
 * after confirmation, and any other case requests exact alarm permission.
 */
class TasksDialogClickListener(private val fragment: TasksFragment, private val case: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when(case){
            0-> fragment.viewModel.actions.send(Save)
            1-> fragment.viewModel.actions.send(Discard)
            2-> fragment.viewModel.actions.send(Cancel)
            3->{val vm = fragment.viewModel
                val tracker = fragment.adapterTracker
                tracker?.selectedIds?.let{it1->
                    val taskIds = it1.toHashSet()
                    vm.launch {SelectedTasksFinishUpdater(taskIds,vm).run()}
                    fragment.hideSelection()
                }
            }
            else-> fragment.requestExactAlarmPermission()
        }
    }
}
