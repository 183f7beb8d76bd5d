package com.gv.notes.settings.ui.adapters;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.notes.CheckItemBinding;

public final class PreviewViewHolder extends RecyclerView.ViewHolder {
    public final StyleConfiguratorAdapter adapter;
    public final CheckItemBinding binding;

    public PreviewViewHolder(StyleConfiguratorAdapter adapter, CheckItemBinding binding) {
        // The check item binding's root has to be a ConstraintLayout; a different root breaks
        // construction.
        ConstraintLayout root = (ConstraintLayout) binding.root;
        super(root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
