package com.gv.notes.settings.ui.adapters;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.notes.FileItemBinding;

/**
 * Holds a FileItemBinding row for StyleConfiguratorAdapter; a root that is not a ConstraintLayout
 * throws ClassCastException.
 */
public final class ConstraintItemHolder extends RecyclerView.ViewHolder {

    public final FileItemBinding binding;
    public final StyleConfiguratorAdapter listener;

    public ConstraintItemHolder(StyleConfiguratorAdapter adapter, FileItemBinding binding) {
        super((ConstraintLayout) binding.root);
        listener = adapter;
        this.binding = binding;
    }
}
