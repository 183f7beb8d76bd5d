/*
 * Pairs a SettingsAccountItemBinding row with its SettingsAdapter; the constructor casts the root
 * to RelativeLayout, so any other root throws ClassCastException.
 */
package com.gv.notes.settings.ui.adapters;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gv.notes.databinding.SettingsAccountItemBinding;

public final class RelativeRowHolder extends RecyclerView.ViewHolder {

    public final SettingsAccountItemBinding binding;
    public final SettingsAdapter listener;

    public RelativeRowHolder(SettingsAdapter adapter, SettingsAccountItemBinding binding) {
        super((RelativeLayout) binding.root);
        listener = adapter;
        this.binding = binding;
    }

}
