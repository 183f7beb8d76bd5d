package com.gv.notes.tasks.ui;

import com.gv.notes.tasks.data.database.Task;
import reminders.TaskSelectionKey;

public final class TaskItemState extends Y2.o_2 {

    public final TaskCardHolder holder;
    public final TasksAdapter adapter;

    public TaskItemState(TaskCardHolder holder, TasksAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final int a() {
        return holder.getBindingAdapterPosition();
    }

    /**
     * Builds the key from the task's pinned flag, whether it has reminders, and its id; returns
     * null when getTaskAt gives null.
     */
    @Override
    public final Object b() {
        int position = holder.getBindingAdapterPosition();
        Task p = adapter.getTaskAt(position);
        if (p != null)
            return new TaskSelectionKey(p.isPinned, !p.reminders.isEmpty(), p.id);
        return null;
    }
}
