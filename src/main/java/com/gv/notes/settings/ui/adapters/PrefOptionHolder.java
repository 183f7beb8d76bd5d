/*
 * Wraps a SettingsInfoItemBinding as a RecyclerView row, with the binding root as item view and no
 * adapter reference.
 */
package com.gv.notes.settings.ui.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.gv.notes.databinding.SettingsInfoItemBinding;

public final class PrefOptionHolder extends RecyclerView.ViewHolder {

    public final SettingsInfoItemBinding binding;

    public PrefOptionHolder(SettingsInfoItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }

}
