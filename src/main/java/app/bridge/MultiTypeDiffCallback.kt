/*
 * One DiffUtil callback serves many list types, chosen by the kind given at construction.
 * areContentsTheSame compares with equals for every kind. areItemsTheSame decides identity per
 * kind: by id for DriveFileItem, ListEntry, Note, MainScreenTab, NoteEditorMenuItem and Task; by
 * iconResId, item type, key or sessionId for the others; and by full equality for FileItem and
 * TaskReminderNotificationIcon.
 */
package app.bridge

import androidx.recyclerview.widget.DiffUtil
import app.editor.coroutines.BackStackEditorSession
import app.editor.coroutines.StyleIcon
import app.di.DriveFileItem
import model.FileModel as FileItem
import app.di.ListEntry
import app.settings.item.ListItem
import app.settings.item.MainScreenTab
import app.settings.item.StyleOption
import app.settings.item.TaskReminderNotificationIcon
import com.gv.notes.notes.data.database.Note
import com.gv.notes.settings.data.NoteEditorMenuItem
import com.gv.notes.tasks.data.database.Task

class MultiTypeDiffCallback(private val kind: Int) : DiffUtil.ItemCallback<Any>() {
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (kind) {
            0 -> oldItem == newItem
            1 -> oldItem == newItem
            2 -> oldItem == newItem
            3 -> oldItem == newItem
            4 -> oldItem == newItem
            5 -> oldItem == newItem
            6 -> oldItem == newItem
            7 -> oldItem == newItem
            8 -> oldItem == newItem
            9 -> oldItem == newItem
            10 -> oldItem == newItem
            11 -> oldItem == newItem
            12 -> oldItem == newItem
            else -> oldItem == newItem
        }
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Each kind casts both items to a single type, so a list holding any other type for that
        // kind throws ClassCastException. Any kind outside 0 to 12 is treated as
        // BackStackEditorSession.
        return when (kind) {
            0 -> (oldItem as DriveFileItem).id == (newItem as DriveFileItem).id
            1 -> (oldItem as ListEntry).id == (newItem as ListEntry).id
            2 -> (oldItem as FileItem) == (newItem as FileItem)
            3 -> (oldItem as FileItem) == (newItem as FileItem)
            // Two StyleIcons with the same iconResId count as one item even if other fields
            // differ; areContentsTheSame then decides whether the row is rebound.
            4 -> (oldItem as StyleIcon).iconResId == (newItem as StyleIcon).iconResId
            5 -> (oldItem as Note).id == (newItem as Note).id
            6 -> (oldItem as Note).id == (newItem as Note).id
            7 -> (oldItem as MainScreenTab).id == (newItem as MainScreenTab).id
            8 -> (oldItem as NoteEditorMenuItem).id == (newItem as NoteEditorMenuItem).id
            // Any two ListItems whose getItemType values match, for example both 2, count as the
            // same item, so they are told apart by content alone.
            9 -> (oldItem as ListItem).getItemType() == (newItem as ListItem).getItemType()
            10 -> (oldItem as StyleOption).key == (newItem as StyleOption).key
            11 -> (oldItem as TaskReminderNotificationIcon) == (newItem as TaskReminderNotificationIcon)
            12 -> (oldItem as Task).id == (newItem as Task).id
            else -> (oldItem as BackStackEditorSession).sessionId == (newItem as BackStackEditorSession).sessionId
        }
    }
}
