/*
 * Serves as a single check-state listener for several lists. The action code picks the adapter and
 * item types that the stored objects are cast to, and the adapter callback that receives the new
 * state. A code that does not match the objects passed in throws ClassCastException on the first
 * toggle.
 */
package com.gv.notes.settings.ui.adapters

import android.widget.CompoundButton
import androidx.recyclerview.widget.ListAdapter
import com.gv.notes.tasks.data.database.Task
import com.gv.notes.tasks.ui.TasksAdapter
import com.gv.notes.tasks.ui.task_reminders.ReminderAdapter
import app.settings.item.MainScreenTab
import app.settings.item.StyleOption
import app.settings.item.TaskReminderNotificationIcon

class CheckedChangeListener(
    private val adapter: ListAdapter<*, *>,
    private val targetItem: Any,
    private val action: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (action) {
            0 -> {
                val mainScreenTabsAdapter = adapter as CheckItemAdapter
                val listItem = targetItem as MainScreenTab
                // toMutableList copies only the list, so the matching tab object, which
                // currentList shares, is updated in place. No new list is submitted, and an id
                // with no match changes nothing.
                mainScreenTabsAdapter.currentList.toMutableList()
                    .firstOrNull { it.id == listItem.id }?.isActive = isChecked
            }

            1 -> {
                val adapter = adapter as StyleConfiguratorAdapter
                val option = targetItem as StyleOption
                adapter.onSizeChangeListener?.invoke(option.key, isChecked)
            }

            2 -> {
                val adapter = adapter as RadioAdapter
                val notificationIcon = targetItem as TaskReminderNotificationIcon
                // Only the newly checked radio reports, so a change of selection yields one
                // callback instead of a second one for the button being unchecked.
                if (isChecked) {
                    adapter.selectionCallback?.invoke(notificationIcon.iconResId)
                }
            }

            3 -> {
                val adapter = adapter as TasksAdapter
                val task = targetItem as Task
                adapter.onReminderClick?.invoke(task, isChecked)
            }
            else -> {
                // Any other code, not only 4, is handled as a reminder toggle; this callback takes
                // the checked state before the reminder.
                val adapter = adapter as ReminderAdapter
                val reminder = targetItem as Task.Reminder
                adapter.onCheckedChange?.invoke(isChecked, reminder)
            }
        }
    }
}
