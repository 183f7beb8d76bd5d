/*
 * Snapshot of the editor screen, written to a Parcel field by field so it can be kept in saved
 * state; TaskEditorStateCreator must read the fields back in this order.
 */
package app.editor2

import android.os.Parcel
import android.os.Parcelable
import com.gv.notes.tasks.data.database.Task

data class TaskEditorState(
    val isVisible: Boolean,
    val id: Long? = null,  val text: String = "",
    val reminders: List<Task.Reminder> = emptyList(),
    val showSizeButtons: Boolean = false,
    val textSize: Float = DEFAULT_TEXT_SIZE
) : Parcelable {
    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isVisible) 1 else 0)
        // A flag int written before the id lets a null id be told apart from any long value.
        if (id == null) { dest.writeInt(0) } else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        dest.writeString(text)
        // The count comes first so that the reader knows how many reminders follow.
        dest.writeInt(reminders.size)
        for (reminder in reminders) {
            reminder.writeToParcel(dest, flags)
        }
        dest.writeInt(if (showSizeButtons) 1 else 0)
        dest.writeFloat(textSize)
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaskEditorState?> = TaskEditorStateCreator()
        private const val DEFAULT_TEXT_SIZE = 16f
    }
}
