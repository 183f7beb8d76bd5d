package com.gv.notes.settings.ui.adapters;

import androidx.recyclerview.widget.RecyclerView;

import prefs.CaptionBinding;

/**
 * Holds a CaptionBinding row without any adapter reference, unlike ListenerBindingHolder.
 */
public final class CaptionBindingHolder extends RecyclerView.ViewHolder {

    public final CaptionBinding binding;

    public CaptionBindingHolder(CaptionBinding binding) {
        super(binding.root);
        this.binding = binding;
    }

}
