package com.gv.notes.tasks.ui

import android.view.View
import com.gv.notes.R
import dialogs.Dialogs
import kotlinx.coroutines.launch

/**
 * Case selects the action: 0 confirms deletion of the selection, 1 marks the selection completed,
 * 2 adds a task, and any other value stores the shown order of the tasks.
 */
class TasksClickListener(private val fragment: TasksFragment, private val case: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val d = fragment
        when(case){
            0-> {
                val tracker = d.adapterTracker
                val size = tracker?.selection?.size()?:0
                // The count selects the plural form. It is 0 when there is no tracker.
                val message = d.requireContext().resources.getQuantityString(R.plurals.text_confirm_delete, size, size)
                val i = TasksDialogClickListener(d, 3)
                Dialogs.showDialog(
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
                tracker?.selection?.let{it1->
                    val taskIds = it1.toHashSet()
                    vm.launch {SelectedTasksPinUpdater(taskIds,vm)()}
                    d.hideSelection()
                }
            }
            2->d.viewModel.onEvent(NewTaskRequested)
            else->{
                // Hides the clicked view and stores the order of the tasks currently shown in the
                // adapter.
                v!!.visibility = View.GONE
                val taskIds = d.adapter.currentList.map{t->t.id}
                val vm = d.viewModel
                vm.launch {TaskBatchDeleter(vm,taskIds)()}}
        }
    }
}
