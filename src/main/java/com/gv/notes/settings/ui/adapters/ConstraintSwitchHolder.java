package com.gv.notes.settings.ui.adapters;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import rows.RowBinding;

public final class ConstraintSwitchHolder extends RecyclerView.ViewHolder {

    public final RowBinding binding;
    public final StyleConfiguratorAdapter listener;

    public ConstraintSwitchHolder(StyleConfiguratorAdapter adapter, RowBinding binding) {
        // Same RowBinding type as RelativeRowHolder, but here the root must be a ConstraintLayout
        // or the cast throws.
        super((ConstraintLayout) binding.root);
        listener = adapter;
        this.binding = binding;
    }
}
