/*
 * Shows DriveFileItem rows in a RecyclerView through ListAdapter, using the diff callback the
 * caller supplies. onCreateViewHolder inflates item_cloud_file and binds it by hand, throwing a
 * NullPointerException that names the first missing view of tvTitle and ivFolderIcon.
 * onBindViewHolder sets the title, shows the folder icon only for folders and attaches a
 * FolderClickListener that reports taps to itemClickListener.
 */
package app.bridge

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.gv.notes.databinding.ItemCloudFileBinding
import app.di.DriveFileItem
import androidx.viewbinding.ViewBindings
import com.gv.notes.R

class FileListAdapter(diffCallback: DiffUtil.ItemCallback<DriveFileItem>) : ListAdapter<DriveFileItem, CardViewHolder>(diffCallback) {
    var itemClickListener: ((position: Int, item: DriveFileItem) -> Unit)? = null

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        val item = getItem(position)
        // A new listener is made on every bind and holds this item. The position it reports is
        // read from the holder at click time, not fixed at bind time.
        holder.binding.root.setOnClickListener(FolderClickListener(holder.adapter, holder, item))
        holder.binding.ivFolderIcon.visibility = if (item.isFolder) View.VISIBLE else View.GONE
        holder.binding.title.text = item.name
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_cloud_file, parent, false)
        // Tracks which required child view is being looked up, for the error message
        var missingId = R.id.tvTitle
        val title = ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle)
        if (title != null) {
            missingId = R.id.ivFolderIcon
            val ivFolderIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.ivFolderIcon)
            if (ivFolderIcon != null) {
                // The cast assumes the layout root is a CardView; any other root throws
                // ClassCastException.
                val binding = ItemCloudFileBinding(view as CardView, ivFolderIcon, title)
                return CardViewHolder(this, binding)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
