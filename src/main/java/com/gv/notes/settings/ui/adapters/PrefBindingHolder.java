/*
 * Wraps a SettingsHeaderItemBinding as a RecyclerView row, using its root as the item view and
 * holding no adapter reference.
 */
package com.gv.notes.settings.ui.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.gv.notes.databinding.SettingsHeaderItemBinding;

public final class PrefBindingHolder extends RecyclerView.ViewHolder {

    public final SettingsHeaderItemBinding binding;

    public PrefBindingHolder(SettingsHeaderItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }

}
