/*
 * Wraps a SettingsSyncStatusItemBinding as a RecyclerView row whose item view is the binding root;
 * unlike most sibling holders it keeps no adapter reference.
 */
package com.gv.notes.settings.ui.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.gv.notes.databinding.SettingsSyncStatusItemBinding;

public final class CaptionBindingHolder extends RecyclerView.ViewHolder {

    public final SettingsSyncStatusItemBinding binding;

    public CaptionBindingHolder(SettingsSyncStatusItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }

}
