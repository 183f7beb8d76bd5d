package com.gv.notes.backup_restore.ui

import androidx.recyclerview.widget.RecyclerView
import com.gv.notes.databinding.SelectionItemBinding

/** A note or task card of the restore preview; item is the adapter it belongs to. */
class RestoreItemViewHolder(val item: SelectionAdapter, val binding: SelectionItemBinding) :
    RecyclerView.ViewHolder(binding.root)
