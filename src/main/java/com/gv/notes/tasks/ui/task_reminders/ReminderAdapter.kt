/*
 * Displays a task's reminders in a RecyclerView, one row per reminder, each with an enable
 * checkbox, a formatted date, and edit and delete buttons. Rows are inflated and bound by hand.
 * Each button gets a ReminderItemClickListener that calls back into the nullable onEditClick or
 * onDeleteClick field on the adapter. List changes are diffed by the supplied item callback, so
 * callers only submit new lists.
 */
package com.gv.notes.tasks.ui.task_reminders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.viewbinding.ViewBindings
import app.time.DateFormatter
import com.gv.notes.databinding.ItemReminderBinding
import com.gv.notes.settings.ui.adapters.CheckedChangeListener
import com.gv.notes.tasks.data.database.Task

class ReminderAdapter(reminderDiffCallback: DiffUtil.ItemCallback<Task.Reminder>) :
    ListAdapter<Task.Reminder, ReminderHolder>(reminderDiffCallback) {

    /**
     * While left null, the matching button clicks do nothing, because ReminderItemClickListener
     * invokes these callbacks with a safe call.
     */
    var onEditClick: ((Task.Reminder) -> Unit)? = null
    var onDeleteClick: ((Task.Reminder) -> Unit)? = null
    var onCheckedChange: ((Boolean, Task.Reminder) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReminderHolder {
        // The parent supplies layout parameters, and attachToRoot false leaves attaching the row
        // to the RecyclerView.
        val view = LayoutInflater.from(parent.context).inflate(2131493041, parent, false)
        // Every required child must be present, otherwise the missing id is reported
        var missingId = 2131296442
        val checkBox = ViewBindings.findChildViewById<CheckBox>(view, 2131296442)
        if (checkBox != null) {
            // missingId is set just before each lookup, so the exception names the first view that
            // could not be found; if the checkbox is found but the next lookup fails, the message
            // names 2131296671.
            missingId = 2131296671
            val deleteButton = ViewBindings.findChildViewById<ImageButton>(view, 2131296671)
            if (deleteButton != null) {
                missingId = 2131296673
                val editButton = ViewBindings.findChildViewById<ImageButton>(view, 2131296673)
                if (editButton != null) {
                    missingId = 2131297065
                    val dateText = ViewBindings.findChildViewById<TextView>(view, 2131297065)
                    if (dateText != null) {
                        val binding = ItemReminderBinding(
                            view as ConstraintLayout,
                            checkBox,
                            deleteButton,
                            editButton,
                            dateText
                        )
                        return ReminderHolder(this, binding)
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }


    override fun onBindViewHolder(holder: ReminderHolder, position: Int) {
        getItem(position)?.let { reminder ->
            holder.binding.apply {

                checkBox.apply {
                    // Removing the listener first stops the assignment below from firing a
                    // listener left over from a reminder this recycled row showed earlier.
                    setOnCheckedChangeListener(null)

                    isChecked = reminder.isEnabled

                    setOnCheckedChangeListener(CheckedChangeListener(holder.owner, reminder, 4))
                }

                tvDate.text = DateFormatter.format(
                    DateFormatter.toDate(reminder.dateTimeMillis),
                    holder.itemView.context,
                    true,
                    2
                )


                editButton.setOnClickListener(ReminderItemClickListener(holder.owner, reminder, 0))

                deleteButton.setOnClickListener(ReminderItemClickListener(holder.owner, reminder, 1))

            }
        }
    }
}
