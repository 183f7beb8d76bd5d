/*
 * Row holder tied to NotesAdapter2 and a NoteCardBinding; the binding's root CardView is the item
 * view handed to RecyclerView.ViewHolder.
 */
package com.gv.notes.notes.ui;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.gv.notes.databinding.NoteCardBinding;

public final class NoteViewHolder extends RecyclerView.ViewHolder {
    public final NotesAdapter2 adapter;
    public final NoteCardBinding binding;

    public NoteViewHolder(NotesAdapter2 adapter, NoteCardBinding binding) {
        super((CardView) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
