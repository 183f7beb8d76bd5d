/*
 * Shows file-model rows in a recycler list in one of two modes fixed at construction. Mode 0 shows
 * name-only rows and rebinds everything on each submit. Mode 1 shows a folder icon, name and size,
 * and passes row clicks to the stored listener. The mode picks both the layout in
 * onCreateViewHolder and the branch in onBindViewHolder, so viewType is ignored. Holders read
 * their item back through the adapter at their current binding position.
 */
package com.gv.notes.backup_restore.ui.file_explorer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.gv.notes.R
import com.gv.notes.databinding.ItemExplorerFileBinding
import com.gv.notes.databinding.ItemFolderBinding
import model.FileModel
import app.bridge.MultiTypeDiffCallback

/**
 * mode is 0 or 1 depending on which public constructor ran, and it decides the argument given to
 * the diff callback: 2 for mode 0, else 3.
 */
class FileExplorerAdapter private constructor(
    val mode: Int,
    val itemClickListener: (Any?) -> Unit,
) :
    ListAdapter<FileModel, RecyclerView.ViewHolder>(
        MultiTypeDiffCallback(
            if (mode == 0) 2 else 3
        ) as DiffUtil.ItemCallback<FileModel>
    ) {

    constructor(itemClickListener: FileExplorerCallback) : this(0, itemClickListener)
    /**
     * The Byte argument is not read; it only tells this overload apart and selects mode 1.
     */
    constructor(
        primaryClickListener: FileExplorerCallback,
        secondaryClickListener: Byte,
    ) : this(1, primaryClickListener)

    /**
     * In mode 0 a full rebind follows the submit, so every visible row is redrawn even when the
     * diff reports no change.
     */
    override fun submitList(list: List<FileModel>?) {
        if (mode == 0) {
            super.submitList(list)
            @Suppress("NotifyDataSetChanged")
            notifyDataSetChanged()
        } else {
            super.submitList(list)
        }
    }

    /**
     * Both branches fetch the item by bindingAdapterPosition instead of the position parameter.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                holder as FolderViewHolder
                val nameTextView = holder.binding.nameTextView
                val item = holder.adapter.getItem(holder.bindingAdapterPosition)
                // The literal storage name is swapped for the localized string; any other name is
                // shown as it is.
                nameTextView.text = if (item.name == "Internal memory") {
                    holder.itemView.context.getString(R.string.internal_storage)
                } else {
                    item.name
                }
            }
            else -> {
                holder as FileViewHolder
                val adapter = holder.adapter
                val fileModel = adapter.getItem(holder.bindingAdapterPosition)
                val binding = holder.binding
                // The item is looked up again when the click happens, so the listener gets the
                // row's item at click time, not the one bound here.
                binding.root.setOnClickListener {
                    adapter.itemClickListener(adapter.getItem(holder.bindingAdapterPosition))
                }
                binding.nameTextView.text = fileModel.name
                // Directories show the icon and hide the size; plain files do the reverse, though
                // the size text is still set in both cases.
                binding.ivFolderIcon.visibility = if (fileModel.isDirectory) View.VISIBLE else View.GONE
                binding.totalSizeTextView.visibility = if (!fileModel.isDirectory) View.VISIBLE else View.GONE
                // Two decimals in the default locale, e.g. size 1.5 gives "1.50 mb".
                binding.totalSizeTextView.text = "%.2f".format(fileModel.size) + " mb"
            }
        }
    }

    /**
     * Inflates a layout resource per mode, looks up each required child by id, and throws
     * NullPointerException naming the resource when one is absent.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        when (mode) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(2131493010, parent, false)
                val nameTextView = ViewBindings.findChildViewById<TextView>(view, 2131296819)
                if (nameTextView == null) {
                    val resourceName = view.resources.getResourceName(2131296819)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
                return FolderViewHolder(
                    this,
                    ItemFolderBinding(view as LinearLayout, nameTextView),
                )
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(2131493011, parent, false)
                // id of the first view that could not be found
                var missingId = 2131296709
                val ivFolderIcon = ViewBindings.findChildViewById<ImageView>(view, 2131296709)
                if (ivFolderIcon != null) {
                    missingId = 2131296819
                    val nameTextView = ViewBindings.findChildViewById<TextView>(view, 2131296819)
                    if (nameTextView != null) {
                        missingId = 2131297051
                        val totalSizeTextView = ViewBindings.findChildViewById<TextView>(view, 2131297051)
                        if (totalSizeTextView != null) {
                            return FileViewHolder(
                                this,
                                ItemExplorerFileBinding(
                                    view as LinearLayout,
                                    ivFolderIcon,
                                    nameTextView,
                                    totalSizeTextView,
                                ),
                            )
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
        }
    }
}
