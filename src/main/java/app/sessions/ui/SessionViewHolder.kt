package app.sessions.ui

import androidx.recyclerview.widget.RecyclerView
import com.gv.notes.databinding.ItemEditorSessionBinding

/**
 * A row of the editor sessions list, kept with its adapter.
 */
class SessionViewHolder(val adapter: SessionsAdapter, val binding: ItemEditorSessionBinding) :
    RecyclerView.ViewHolder(binding.root)
