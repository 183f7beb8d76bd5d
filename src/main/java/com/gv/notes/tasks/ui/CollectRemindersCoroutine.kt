/*
 * Deletes every checked task and, for checked keys flagged as having reminders, first reads each
 * task's stored reminders so a separately launched coroutine can pass them to rescheduleReminders.
 * The reminders are read before deleteTasks runs, so the lookups still find the tasks.
 */
package com.gv.notes.tasks.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.gv.notes.tasks.data.database.Task.Reminder
import reminders.TaskSelectionKey

suspend fun collectReminders(
    coroutineScope: CoroutineScope,
    checkedItems: HashSet<TaskSelectionKey>,
    viewModel: TasksViewModel
) {

    // An empty selection returns before any lookup, launch or delete.
    if (checkedItems.isEmpty()) {
        return
    }

    val itemsToReschedule = mutableListOf<Pair<TaskSelectionKey, List<Reminder>>>()
    for (item in checkedItems.filter { it.hasReminders }) {
        // A key whose task is no longer found is skipped and only deleted.
        val reminders = viewModel.repository.getTaskById(item.taskId)?.reminders ?: continue
        itemsToReschedule.add(Pair(item, reminders))
    }

    // Only reschedule reminders for task items those are selected
    coroutineScope.launch {
        rescheduleReminders(itemsToReschedule, viewModel)
    }

    viewModel.repository.deleteTasks(checkedItems.map { it.taskId })
}
