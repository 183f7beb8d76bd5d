/*
 * Row holder on CheckItemBinding: the root ConstraintLayout becomes the item view, and the
 * CheckItemAdapter and binding are kept for filling the row later.
 */
package com.gv.notes.settings.ui.adapters;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gv.notes.databinding.CheckItemBinding;

public final class FontViewHolder extends RecyclerView.ViewHolder {
    public final CheckItemAdapter adapter;
    public final CheckItemBinding binding;

    public FontViewHolder(CheckItemAdapter adapter, CheckItemBinding binding) {
        super((ConstraintLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
