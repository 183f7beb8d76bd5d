/*
 * Passes a row tap to the adapter's itemClickListener with the holder's current
 * bindingAdapterPosition and the bound item.
 */
package app.bridge

import android.view.View
import app.di.DriveFileItem

class FolderClickListener(private val adapter: FileListAdapter, private val holder: CardViewHolder, private val item: DriveFileItem) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.itemClickListener?.invoke(holder.bindingAdapterPosition, item)
    }
}
