/*
 * Holds one file row's binding and the adapter that created it; the binding's root is cast to
 * CardView, so a row layout with any other root type fails when the holder is built.
 */
package app.bridge;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.gv.notes.databinding.ItemCloudFileBinding;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public final FileListAdapter adapter;
    public final ItemCloudFileBinding binding;

    public CardViewHolder(FileListAdapter adapter, ItemCloudFileBinding binding) {
        super((CardView) binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
