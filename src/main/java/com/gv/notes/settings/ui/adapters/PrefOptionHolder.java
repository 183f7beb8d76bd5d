package com.gv.notes.settings.ui.adapters;

import androidx.recyclerview.widget.RecyclerView;

import prefs.PrefBinding;

/**
 * Holds a PrefBinding row without any adapter reference, unlike the listener holders.
 */
public final class PrefOptionHolder extends RecyclerView.ViewHolder {

    public final PrefBinding binding;

    public PrefOptionHolder(PrefBinding binding) {
        super(binding.root);
        this.binding = binding;
    }

}
