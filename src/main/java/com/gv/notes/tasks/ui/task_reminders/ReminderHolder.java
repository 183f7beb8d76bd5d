/*
 * Pairs an ItemReminderBinding row with its ReminderAdapter; the root is cast to ConstraintLayout,
 * so any other root type throws ClassCastException.
 */
package com.gv.notes.tasks.ui.task_reminders;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gv.notes.databinding.ItemReminderBinding;

public final class ReminderHolder extends RecyclerView.ViewHolder {

    public final ItemReminderBinding binding;
    public final ReminderAdapter owner;

    public ReminderHolder(ReminderAdapter owner, ItemReminderBinding binding) {
        super((ConstraintLayout) binding.getRoot());
        this.owner = owner;
        this.binding = binding;
    }
}
