/*
 * Row holder for a note card: the binding's root CardView becomes the item view, and the
 * NotesAdapter and binding are kept for the code that fills the row.
 */
package com.gv.notes.notes.ui;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.gv.notes.databinding.NoteCardBinding;

public final class NoteCardViewHolder extends RecyclerView.ViewHolder {
    public final NotesAdapter adapter;
    public final NoteCardBinding binding;

    public NoteCardViewHolder(NotesAdapter adapter, NoteCardBinding binding) {
        super((CardView) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
