/*
 * Row holder whose item view is the binding's root, a NewDropdownPreference custom view, with the
 * SettingsAdapter and SettingsDropdownItemBinding kept for filling the row.
 */
package com.gv.notes.settings.ui.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.gv.notes.databinding.SettingsDropdownItemBinding;

import com.gv.notes.main.ui.custom_views.NewDropdownPreference;

public final class DropdownViewHolder extends RecyclerView.ViewHolder {
    public final SettingsAdapter adapter;
    public final SettingsDropdownItemBinding binding;

    public DropdownViewHolder(SettingsAdapter adapter, SettingsDropdownItemBinding binding) {
        super((NewDropdownPreference) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
