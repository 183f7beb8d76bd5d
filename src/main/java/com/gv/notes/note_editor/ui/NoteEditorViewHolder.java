package com.gv.notes.note_editor.ui;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import bindings.NoteEditorBinding;

import com.gv.notes.backup_restore.ui.SelectionAdapter;

/**
 * Row holder that keeps the adapter and the binding together for later binding calls.
 */
public final class NoteEditorViewHolder extends RecyclerView.ViewHolder {
    public final SelectionAdapter backupHandler;
    public final NoteEditorBinding binding;

    public NoteEditorViewHolder(SelectionAdapter selectionAdapter, NoteEditorBinding noteEditorBinding) {
        // The binding root must be a FrameLayout. Any other root type throws ClassCastException
        // here.
        super((FrameLayout) noteEditorBinding.root);
        this.backupHandler = selectionAdapter;
        this.binding = noteEditorBinding;
    }
}
