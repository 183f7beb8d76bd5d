package com.gv.notes.settings.ui.adapters;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import menubinding.NoteEditorMenuItemBinding;

public final class ColorViewHolder extends RecyclerView.ViewHolder {
    public final StyleConfiguratorAdapter adapter;
    public final NoteEditorMenuItemBinding binding;

    public ColorViewHolder(StyleConfiguratorAdapter adapter, NoteEditorMenuItemBinding binding) {
        // The menu item binding is reused here. Its root must be a ConstraintLayout, or the cast
        // throws.
        ConstraintLayout root = (ConstraintLayout) binding.root;
        super(root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
