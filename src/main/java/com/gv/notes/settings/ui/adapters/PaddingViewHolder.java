package com.gv.notes.settings.ui.adapters;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.notes.FileItemBinding;

public final class PaddingViewHolder extends RecyclerView.ViewHolder {
    public final RadioAdapter adapter;
    public final FileItemBinding binding;

    public PaddingViewHolder(RadioAdapter adapter, FileItemBinding binding) {
        // Casts the FileItemBinding root to LinearLayout, so the binding passed in must have that
        // root type.
        LinearLayout root = (LinearLayout) binding.root;
        super(root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
