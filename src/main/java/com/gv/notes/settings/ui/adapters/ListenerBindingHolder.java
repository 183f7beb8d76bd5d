/*
 * Pairs a SettingsSimpleItemBinding row with its SettingsAdapter; the root is passed without a
 * cast, so any view type is accepted as the item view.
 */
package com.gv.notes.settings.ui.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.gv.notes.databinding.SettingsSimpleItemBinding;

public final class ListenerBindingHolder extends RecyclerView.ViewHolder {

    public final SettingsSimpleItemBinding binding;
    public final SettingsAdapter listener;

    public ListenerBindingHolder(SettingsAdapter adapter, SettingsSimpleItemBinding binding) {
        super(binding.root);
        this.listener = adapter;
        this.binding = binding;
    }

}
