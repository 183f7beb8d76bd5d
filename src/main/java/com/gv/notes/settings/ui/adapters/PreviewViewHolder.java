/*
 * Row holder on StylePreviewTextItemBinding whose root ConstraintLayout is the item view, keeping
 * the StyleConfiguratorAdapter and binding; the cast throws ClassCastException if the root is
 * another type.
 */
package com.gv.notes.settings.ui.adapters;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gv.notes.databinding.StylePreviewTextItemBinding;

public final class PreviewViewHolder extends RecyclerView.ViewHolder {
    public final StyleConfiguratorAdapter adapter;
    public final StylePreviewTextItemBinding binding;

    public PreviewViewHolder(StyleConfiguratorAdapter adapter, StylePreviewTextItemBinding binding) {
        super((ConstraintLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
