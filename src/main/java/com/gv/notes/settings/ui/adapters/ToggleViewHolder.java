/*
 * Row holder on NoteEditorMenuItemBinding whose root ConstraintLayout is the item view, keeping
 * the NoteEditorMenuAdapter and binding for the code that fills each row.
 */
package com.gv.notes.settings.ui.adapters;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.gv.notes.databinding.NoteEditorMenuItemBinding;

public final class ToggleViewHolder extends RecyclerView.ViewHolder {
    public final NoteEditorMenuAdapter adapter;
    public final NoteEditorMenuItemBinding binding;

    public ToggleViewHolder(NoteEditorMenuAdapter adapter, NoteEditorMenuItemBinding binding) {
        super((ConstraintLayout) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
