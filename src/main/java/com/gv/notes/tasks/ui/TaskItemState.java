/*
 * Exposes a task row to the selection library. The position is the holder's current
 * binding-adapter position, and the key is rebuilt from the task at that position on every call.
 */
package com.gv.notes.tasks.ui;

import com.gv.notes.tasks.data.database.Task;
import androidx.recyclerview.selection.ItemDetailsLookup;

import reminders.TaskSelectionKey;

public final class TaskItemState extends ItemDetailsLookup.ItemDetails<TaskSelectionKey> {

    public final TaskCardHolder holder;
    public final TasksAdapter adapter;

    public TaskItemState(TaskCardHolder holder, TasksAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final int getPosition() {
        return holder.getBindingAdapterPosition();
    }

    @Override
    public final TaskSelectionKey getSelectionKey() {
        int position = holder.getBindingAdapterPosition();
        Task p = adapter.getTaskAt(position);
        // A null task gives a null key; otherwise the key combines the pinned flag, whether any
        // reminder exists, and the id, so a pinned task without reminders gives (true, false, id).
        if (p != null)
            return new TaskSelectionKey(p.isPinned(), !p.getReminders().isEmpty(), p.getId());
        return null;
    }
}
