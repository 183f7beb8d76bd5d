/*
 * Row holder on StyleSizeItemBinding whose root ConstraintLayout is the item view; it keeps the
 * StyleConfiguratorAdapter and the binding for the code that fills the row.
 */
package com.gv.notes.settings.ui.adapters;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gv.notes.databinding.StyleSizeItemBinding;

public final class ColorViewHolder extends RecyclerView.ViewHolder {
    public final StyleConfiguratorAdapter adapter;
    public final StyleSizeItemBinding binding;

    public ColorViewHolder(StyleConfiguratorAdapter adapter, StyleSizeItemBinding binding) {
        super((ConstraintLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
