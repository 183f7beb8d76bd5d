package com.gv.notes.backup_restore.ui.file_explorer

import androidx.recyclerview.widget.RecyclerView
import com.gv.notes.databinding.ItemExplorerFileBinding
import com.gv.notes.databinding.ItemFolderBinding

/** A segment of the folder path shown above the file list. */
class FolderViewHolder(val adapter: FileExplorerAdapter, val binding: ItemFolderBinding) :
    RecyclerView.ViewHolder(binding.root)

/** A folder or file of the opened folder. */
class FileViewHolder(val adapter: FileExplorerAdapter, val binding: ItemExplorerFileBinding) :
    RecyclerView.ViewHolder(binding.root)
