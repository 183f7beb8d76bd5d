package com.gv.notes.settings.ui.adapters;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import databinding.LinearItemBinding;

public final class SizeViewHolder extends RecyclerView.ViewHolder {
    public final StyleConfiguratorAdapter adapter;
    public final LinearItemBinding binding;

    public SizeViewHolder(StyleConfiguratorAdapter adapter, LinearItemBinding binding) {
        // The root has to be a LinearLayout; any other root view fails the cast during
        // construction.
        LinearLayout root = (LinearLayout) binding.root;
        super(root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
