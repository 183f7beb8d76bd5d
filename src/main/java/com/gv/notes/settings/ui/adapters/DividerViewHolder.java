package com.gv.notes.settings.ui.adapters;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.notes.ItemFolderBinding;

public final class DividerViewHolder extends RecyclerView.ViewHolder {
    public final ItemFolderBinding binding;

    public DividerViewHolder(ItemFolderBinding binding) {
        // Needs a FrameLayout root. This holder keeps no adapter.
        FrameLayout root = (FrameLayout) binding.root;
        super(root);
        this.binding = binding;
    }
}
