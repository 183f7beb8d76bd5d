package com.gv.notes.settings.ui.adapters;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gv.notes.databinding.StyleTwoColorsItemBinding;

public final class ConstraintSwitchHolder extends RecyclerView.ViewHolder {

    public final StyleTwoColorsItemBinding binding;
    public final StyleConfiguratorAdapter listener;

    public ConstraintSwitchHolder(StyleConfiguratorAdapter adapter, StyleTwoColorsItemBinding binding) {
        // Same StyleTwoColorsItemBinding type as RelativeRowHolder, but here the root must be a ConstraintLayout
        // or the cast throws.
        super((ConstraintLayout) binding.root);
        listener = adapter;
        this.binding = binding;
    }
}
