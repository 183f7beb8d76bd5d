/*
 * Row holder that wraps a StyleTitleItemBinding with its root FrameLayout as the item view; it
 * keeps only the binding, no adapter.
 */
package com.gv.notes.settings.ui.adapters;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gv.notes.databinding.StyleTitleItemBinding;

public final class DividerViewHolder extends RecyclerView.ViewHolder {
    public final StyleTitleItemBinding binding;

    public DividerViewHolder(StyleTitleItemBinding binding) {
        super((FrameLayout) binding.root);
        this.binding = binding;
    }
}
