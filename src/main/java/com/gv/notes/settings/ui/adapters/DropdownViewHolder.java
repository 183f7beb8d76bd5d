package com.gv.notes.settings.ui.adapters;

import androidx.recyclerview.widget.RecyclerView;

import prefbinding.DropdownItemBinding;

import com.gv.notes.main.ui.custom_views.NewDropdownPreference;

public final class DropdownViewHolder extends RecyclerView.ViewHolder {
    public final SettingsAdapter adapter;
    public final DropdownItemBinding binding;

    public DropdownViewHolder(SettingsAdapter adapter, DropdownItemBinding binding) {
        // The binding root must be a NewDropdownPreference view; any other root makes this cast
        // throw.
        NewDropdownPreference root = (NewDropdownPreference) binding.root;
        super(root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
