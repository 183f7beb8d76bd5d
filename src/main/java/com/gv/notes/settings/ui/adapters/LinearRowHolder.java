package com.gv.notes.settings.ui.adapters;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import views.ViewHolder;

public final class LinearRowHolder extends RecyclerView.ViewHolder {

    public final ViewHolder binding;
    public final StyleConfiguratorAdapter listener;

    public LinearRowHolder(StyleConfiguratorAdapter adapter, ViewHolder binding) {
        // The binding's root must be a LinearLayout; any other root type throws ClassCastException
        // here.
        super((LinearLayout) binding.root);
        listener = adapter;
        this.binding = binding;
    }

}
