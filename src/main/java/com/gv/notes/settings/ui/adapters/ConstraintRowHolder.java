/*
 * Pairs a SettingsExpandableItemBinding row with the SettingsAdapter that built it, so bind code
 * can reach both the views and the adapter.
 */
package com.gv.notes.settings.ui.adapters;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gv.notes.databinding.SettingsExpandableItemBinding;

public final class ConstraintRowHolder extends RecyclerView.ViewHolder {

    public final SettingsExpandableItemBinding binding;
    public final SettingsAdapter listener;

    public ConstraintRowHolder(SettingsAdapter adapter, SettingsExpandableItemBinding binding) {
        // The root must be a ConstraintLayout; any other root type throws ClassCastException when
        // the holder is created.
        super((ConstraintLayout) binding.root);
        listener = adapter;
        this.binding = binding;
    }
}
