/*
 * Pairs an ItemTaskBinding card row with the TasksAdapter that owns it; TaskItemState reads this
 * holder's adapter position to find the task behind a selection.
 */
package com.gv.notes.tasks.ui;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.gv.notes.databinding.ItemTaskBinding;

public final class TaskCardHolder extends RecyclerView.ViewHolder {

    public final ItemTaskBinding binding;
    public final TasksAdapter owner;

    public TaskCardHolder(TasksAdapter owner, ItemTaskBinding binding) {
        // The row's root card is the item view.
        super((CardView) binding.getRoot());
        this.owner = owner;
        this.binding = binding;
    }

}
