/*
 * Row holder on StyleCounterPreviewItemBinding with the root FrameLayout as item view; it keeps
 * only the binding and no adapter.
 */
package com.gv.notes.settings.ui.adapters;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gv.notes.databinding.StyleCounterPreviewItemBinding;

public final class SpacerViewHolder extends RecyclerView.ViewHolder {
    public final StyleCounterPreviewItemBinding binding;

    public SpacerViewHolder(StyleCounterPreviewItemBinding binding) {
        super((FrameLayout) binding.root);
        this.binding = binding;
    }
}
