package com.gv.notes.settings.ui.adapters;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gv.notes.databinding.StyleColorItemBinding;

/**
 * Holds a StyleColorItemBinding row for StyleConfiguratorAdapter; a root that is not a ConstraintLayout
 * throws ClassCastException.
 */
public final class ConstraintItemHolder extends RecyclerView.ViewHolder {

    public final StyleColorItemBinding binding;
    public final StyleConfiguratorAdapter listener;

    public ConstraintItemHolder(StyleConfiguratorAdapter adapter, StyleColorItemBinding binding) {
        super((ConstraintLayout) binding.root);
        listener = adapter;
        this.binding = binding;
    }
}
