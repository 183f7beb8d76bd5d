/*
 * Row holder on StyleSwitchItemBinding whose root LinearLayout is the item view, keeping the
 * StyleConfiguratorAdapter and binding for the code that fills the row.
 */
package com.gv.notes.settings.ui.adapters;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gv.notes.databinding.StyleSwitchItemBinding;

public final class SizeViewHolder extends RecyclerView.ViewHolder {
    public final StyleConfiguratorAdapter adapter;
    public final StyleSwitchItemBinding binding;

    public SizeViewHolder(StyleConfiguratorAdapter adapter, StyleSwitchItemBinding binding) {
        super((LinearLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
