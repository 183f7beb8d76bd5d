package com.gv.notes.note_editor.ui;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gv.notes.databinding.BackgroundItemBinding;

import com.gv.notes.backup_restore.ui.BackgroundAdapter;

/**
 * Row holder that keeps the adapter and the binding together for later binding calls.
 */
public final class NoteEditorViewHolder extends RecyclerView.ViewHolder {
    public final BackgroundAdapter backupHandler;
    public final BackgroundItemBinding binding;

    public NoteEditorViewHolder(BackgroundAdapter selectionAdapter, BackgroundItemBinding noteEditorBinding) {
        // The binding root must be a FrameLayout. Any other root type throws ClassCastException
        // here.
        super((FrameLayout) noteEditorBinding.getRoot());
        this.backupHandler = selectionAdapter;
        this.binding = noteEditorBinding;
    }
}
