/*
 * Row holder on StyleMarginsItemBinding for StyleConfiguratorAdapter; the root is passed as a
 * plain View without a cast, and the adapter and binding are kept for the row code.
 */
package com.gv.notes.settings.ui.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gv.notes.databinding.StyleMarginsItemBinding;

public final class MarginsViewHolder extends RecyclerView.ViewHolder {
    public final StyleConfiguratorAdapter adapter;
    public final StyleMarginsItemBinding binding;

    public MarginsViewHolder(StyleConfiguratorAdapter adapter, StyleMarginsItemBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
