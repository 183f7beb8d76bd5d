/*
 * Rebuilds a TaskEditorState from a Parcel, reading each field in the order writeToParcel wrote
 * it.
 */
package app.editor2

import android.os.Parcel
import android.os.Parcelable
import com.gv.notes.tasks.data.database.Task

class TaskEditorStateCreator : Parcelable.Creator<TaskEditorState?> {
        override fun createFromParcel(source: Parcel): TaskEditorState {
            // Named arguments are evaluated in the order they are written, which matches
            // writeToParcel, so reordering them would misread the parcel. The !! throws if the
            // text read back is null.
            return TaskEditorState(
                isVisible = source.readInt() != 0,
                id = if (source.readInt() == 0) null else source.readLong(),
                text = source.readString()!!,
                reminders = (0 until source.readInt()).map { Task.Reminder.CREATOR.createFromParcel(source) },
                showSizeButtons = source.readInt() != 0,
                textSize = source.readFloat()
            )
        }

        override fun newArray(size: Int): Array<TaskEditorState?> {
            return arrayOfNulls(size)
        }
    }
