/*
 * Row holder on ItemTaskReminderIconBinding whose root LinearLayout is the item view, keeping the
 * RadioAdapter and binding for the code that fills the row.
 */
package com.gv.notes.settings.ui.adapters;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.gv.notes.databinding.ItemTaskReminderIconBinding;

public final class PaddingViewHolder extends RecyclerView.ViewHolder {
    public final RadioAdapter adapter;
    public final ItemTaskReminderIconBinding binding;

    public PaddingViewHolder(RadioAdapter adapter, ItemTaskReminderIconBinding binding) {
        super((LinearLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
