/*
 * Shows a list of reminder notification icons, each row with an image and a radio button, and
 * reports the icon resource id of a newly checked row through selectionCallback. Each holder's
 * check listener is rebuilt on every bind around the current item. The checked state comes only
 * from the item's isActive, so other rows change only when a new list is submitted or rows are
 * bound again.
 */
package com.gv.notes.settings.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import com.gv.notes.databinding.ItemTaskReminderIconBinding
import app.bridge.MultiTypeDiffCallback
import androidx.recyclerview.widget.DiffUtil
import com.gv.notes.R
import app.bridge.ViewClickListener
import app.settings.item.TaskReminderNotificationIcon

class RadioAdapter(config: AsyncDifferConfig<TaskReminderNotificationIcon> = AsyncDifferConfig.Builder(
    MultiTypeDiffCallback(11) as DiffUtil.ItemCallback<TaskReminderNotificationIcon>).build()) :
    ListAdapter<TaskReminderNotificationIcon, PaddingViewHolder>(config) {

    /**
     * Set by the owner of the list; while it is null, selections are not reported.
     */
    var selectionCallback: ((Int) -> Unit)? = null

    override fun onBindViewHolder(holder: PaddingViewHolder, position: Int) {
        val taskReminderNotificationIcon = getItem(position)
        val binding = holder.binding
        (binding.root as LinearLayout).setOnClickListener(ViewClickListener(binding, 8))
        val radioButton = binding.radioButton as RadioButton
        // Clearing the old listener first keeps the isChecked assignment on a recycled holder from
        // firing the previous row's listener with that row's icon.
        radioButton.setOnCheckedChangeListener(null)
        radioButton.isChecked = taskReminderNotificationIcon.isActive
        // holder.adapter is this adapter, which code 2 in CheckedChangeListener casts back to
        // RadioAdapter.
        radioButton.setOnCheckedChangeListener(
            CheckedChangeListener(holder.adapter, taskReminderNotificationIcon, 2)
        )
        (binding.imageView as ImageView).setImageResource(taskReminderNotificationIcon.iconResId)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PaddingViewHolder {
        // Each row root must be a LinearLayout with both ids present, or creation throws.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_task_reminder_icon, parent, false)
        val imageView = view.findViewById<ImageView>(R.id.imageView)
            ?: throw NullPointerException(
                "Missing required view with ID: " + (
                    view.resources.getResourceName(
                        R.id.imageView
                    )
                )
            )
        val radioButton = view.findViewById<RadioButton>(R.id.radioButton)
            ?: throw NullPointerException(
                "Missing required view with ID: " + (
                    view.resources.getResourceName(
                        R.id.radioButton
                    )
                )
            )
        val fileItemBinding = ItemTaskReminderIconBinding(
            view as LinearLayout,
            imageView,
            radioButton
        )
        return PaddingViewHolder(this, fileItemBinding)
    }
}
