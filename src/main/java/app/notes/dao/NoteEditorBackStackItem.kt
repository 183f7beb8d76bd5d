/*
 * Holds one NoteEditorBackStack row as a Room entity keyed by id, and lets it travel between
 * Android components as a Parcelable. writeToParcel flattens every field into the parcel in a
 * fixed order, and the CREATOR in the companion rebuilds the item from that parcel.
 */
package app.notes.dao

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An entry in the note editor back stack.
 *
 * [spans] holds the formatting spans of [text].
 */
@Entity(tableName = "NoteEditorBackStack")
data class NoteEditorBackStackItem(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: Long,
    @ColumnInfo(name = "sessionId")
    val sessionId: Int,
    @ColumnInfo(name = "noteId")
    val noteId: Long?,
    @ColumnInfo(name = "type")
    val type: BlockType,
    @ColumnInfo(name = "index")
    val index: Long,
    @ColumnInfo(name = "text")
    val text: String,
    @ColumnInfo(name = "spans")
    val spans: List<Parcelable>,
    @ColumnInfo(name = "folderId")
    val folderId: Long?,
    @ColumnInfo(name = "isNoteHidden")
    val isNoteHidden: Boolean,
    @ColumnInfo(name = "cursorPosition")
    val cursorPosition: Int?,
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeInt(sessionId)
        // Nullable fields are written as a flag, followed by the value only when present. For
        // example, noteId = null writes just 0, while noteId = 7 writes 1 and then 7L, so a reader
        // must check the flag before reading the long.
        if (noteId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(noteId)
        }
        dest.writeString(type.name)
        dest.writeLong(index)
        dest.writeString(text)
        // The span count comes first so the reader knows how many parcelables follow, and
        // writeParcelable also writes each span's class name.
        dest.writeInt(spans.size)
        spans.forEach { span -> dest.writeParcelable(span, flags) }
        if (folderId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(folderId)
        }
        dest.writeInt(if (isNoteHidden) 1 else 0)
        if (cursorPosition == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(cursorPosition)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NoteEditorBackStackItem> = NoteEditorBackStackItemCreator()
    }
}
