/*
 * Pairs a SettingsSwitchItemBinding row with its SettingsAdapter; the root is cast to the
 * SwitchPreference custom view, so a layout with any other root throws ClassCastException.
 */
package com.gv.notes.settings.ui.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.gv.notes.databinding.SettingsSwitchItemBinding;

import com.gv.notes.main.ui.custom_views.SwitchPreference;

public final class SwitchPreferenceHolder extends RecyclerView.ViewHolder {

    public final SettingsSwitchItemBinding binding;
    public final SettingsAdapter listener;

    public SwitchPreferenceHolder(SettingsAdapter adapter, SettingsSwitchItemBinding binding) {
        super((SwitchPreference) binding.root);
        listener = adapter;
        this.binding = binding;
    }

}
