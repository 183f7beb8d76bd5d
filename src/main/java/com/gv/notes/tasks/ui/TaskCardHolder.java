package com.gv.notes.tasks.ui;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class TaskCardHolder extends RecyclerView.ViewHolder {

    public final O.u_2 binding;
    public final TasksAdapter owner;

    public TaskCardHolder(TasksAdapter owner, O.u_2 binding) {
        // binding.d supplies the item view and must be a CardView, else ClassCastException.
        super((CardView) binding.d);
        this.owner = owner;
        this.binding = binding;
    }

}
