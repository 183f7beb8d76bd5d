/*
 * Row holder on StyleSpinnerItemBinding whose root LinearLayout is the item view, keeping the
 * StyleConfiguratorAdapter and binding for the code that fills the row.
 */
package com.gv.notes.settings.ui.adapters;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gv.notes.databinding.StyleSpinnerItemBinding;

public final class ProfileViewHolder extends RecyclerView.ViewHolder {
    public final StyleConfiguratorAdapter adapter;
    public final StyleSpinnerItemBinding binding;

    public ProfileViewHolder(StyleConfiguratorAdapter adapter, StyleSpinnerItemBinding binding) {
        super((LinearLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
