package com.gv.notes.tasks.ui

import android.view.View
import com.gv.notes.R
import dialogs.DialogHelper
import kotlinx.coroutines.launch

/**
 * Case selects the action: 0 confirms deletion of the selection, 1 marks the selection completed,
 * 2 adds a task, and any other value deletes every listed task.
 */
class TasksClickListener(private val fragment: TasksFragment, private val case: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val d = fragment
        when(case){
            0-> {
                val tracker = d.adapterTracker
                val size = tracker?.selectedIds?.count()?:0
                // The count selects the plural form. It is 0 when there is no tracker.
                val message = d.requireContext().resources.getQuantityString(R.plurals.text_confirm_delete, size, size)
                val i = TasksDialogClickListener(d, 3)
                DialogHelper.show(
                    d.requireContext(),
                    message,
                    null,
                    null,
                    d.getString(R.string.text_yes),
                    i ,
                    d.getString(R.string.text_no)
                )}

            1->{
                val vm = d.viewModel
                val tracker = d.adapterTracker
                tracker?.selectedIds?.let{it1->
                    val taskIds = it1.toHashSet()
                    vm.launch {SetTasksCompleted(taskIds,vm).run()}
                    d.hideSelection()
                }
            }
            2->d.viewModel.events.trySend(TaskEvent.AddTask)
            else->{
                // Hides the clicked view and deletes only the tasks currently shown in the
                // adapter.
                v!!.visibility = View.GONE
                val taskIds = d.adapter.currentList.map{t->t.id}
                val vm = d.viewModel
                vm.launch {TaskBatchDeleter(vm,taskIds).run()}}
        }
    }
}
