package com.gv.notes.settings.ui.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import stylebinding.SizeBinding;

public final class MarginsViewHolder extends RecyclerView.ViewHolder {
    public final StyleConfiguratorAdapter adapter;
    public final SizeBinding binding;

    public MarginsViewHolder(StyleConfiguratorAdapter adapter, SizeBinding binding) {
        // The root is taken as a plain View, so any layout type works here without a cast.
        View root = binding.root;
        super(root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
