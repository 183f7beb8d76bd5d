package app.bridge;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.F0_2;

import app.ui.notes.FileItemBinding;

public final class CardViewHolder extends F0_2 {
    public final FileListAdapter adapter;
    public final FileItemBinding binding;

    /**
     * The binding root must be a CardView; it becomes the holder's item view.
     */
    public CardViewHolder(FileListAdapter adapter, FileItemBinding binding) {
        super((CardView) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
