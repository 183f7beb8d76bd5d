/*
 * Row holder for a dialog option: the binding's root CardView is the item view, and the
 * NoteListAdapter and binding stay available to the code that fills the row.
 */
package com.gv.notes.notes.ui.dialog_fragments;

import com.gv.notes.databinding.DialogOptionBinding;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class DialogOptionViewHolder extends RecyclerView.ViewHolder {
    public final NoteListAdapter adapter;
    public final DialogOptionBinding binding;

    public DialogOptionViewHolder(NoteListAdapter adapter, DialogOptionBinding binding) {
        super((CardView) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
