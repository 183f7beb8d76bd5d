package com.gv.notes.settings.ui.adapters;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.notes.FileItemBinding;

/**
 * Holds no adapter reference. The binding root must be a FrameLayout.
 */
public final class SpacerViewHolder extends RecyclerView.ViewHolder {
    public final FileItemBinding binding;

    public SpacerViewHolder(FileItemBinding binding) {
        FrameLayout root = (FrameLayout) binding.root;
        super(root);
        this.binding = binding;
    }
}
