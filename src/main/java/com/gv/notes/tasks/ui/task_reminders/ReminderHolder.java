package com.gv.notes.tasks.ui.task_reminders;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import rows.RowBinding;

public final class ReminderHolder extends RecyclerView.ViewHolder {

    public final RowBinding binding;
    public final ReminderAdapter owner;

    public ReminderHolder(ReminderAdapter owner, RowBinding binding) {
        super((ConstraintLayout) binding.root);
        this.owner = owner;
        this.binding = binding;
    }
}
