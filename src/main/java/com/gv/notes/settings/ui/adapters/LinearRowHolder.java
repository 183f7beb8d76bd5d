/*
 * Pairs a StyleExpandTitleItemBinding row with its StyleConfiguratorAdapter; the constructor casts
 * the binding root to LinearLayout, so a different root throws ClassCastException.
 */
package com.gv.notes.settings.ui.adapters;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gv.notes.databinding.StyleExpandTitleItemBinding;

public final class LinearRowHolder extends RecyclerView.ViewHolder {

    public final StyleExpandTitleItemBinding binding;
    public final StyleConfiguratorAdapter listener;

    public LinearRowHolder(StyleConfiguratorAdapter adapter, StyleExpandTitleItemBinding binding) {
        super((LinearLayout) binding.root);
        listener = adapter;
        this.binding = binding;
    }

}
