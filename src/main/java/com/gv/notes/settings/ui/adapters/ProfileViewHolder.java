package com.gv.notes.settings.ui.adapters;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.notes.TypedHolder;

public final class ProfileViewHolder extends RecyclerView.ViewHolder {
    public final StyleConfiguratorAdapter adapter;
    public final TypedHolder binding;

    public ProfileViewHolder(StyleConfiguratorAdapter adapter, TypedHolder binding) {
        // The item view comes from binding.data, not from a root field, and it must be a
        // LinearLayout.
        LinearLayout data = (LinearLayout) binding.data;
        super(data);
        this.adapter = adapter;
        this.binding = binding;
    }
}
