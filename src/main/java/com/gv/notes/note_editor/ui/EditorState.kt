/*
 * Holds the state of one editor session and flattens it into a Parcel, one field at a time. The
 * CREATOR builds instances back from a Parcel, so reading must follow the exact order used in
 * writeToParcel.
 */
package com.gv.notes.note_editor.ui

import android.os.Parcel
import android.os.Parcelable
import com.gv.notes.note_editor.data.NoteText
import app.editor.coroutines.NoteTitle

data class EditorState(
    val sessionId: Int,          // identifies this editing session
    val isEditor: Boolean,
    val noteId: Long?,
    val noteTitle: NoteTitle,
    val noteText: NoteText,
    val folderId: Long?,
    val isNoteHidden: Boolean,
    val backStackItemId: Long,
    val titleBackStackItemsToDelete: List<Long>,
    val textBackStackItemsToDelete: List<Long>,
) : Parcelable {
    /**
     * Returns 0 because no special contents, such as file descriptors, are flagged.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(sessionId)
        dest.writeInt(if (isEditor) 1 else 0)
        // A nullable Long is written as a 0/1 presence flag, followed by the value only when it is
        // present. For example, noteId 42 writes 1 then 42, while null writes only 0.
        if (noteId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(noteId)
        }
        noteTitle.writeToParcel(dest, flags)
        noteText.writeToParcel(dest, flags)
        if (folderId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(folderId)
        }
        dest.writeInt(if (isNoteHidden) 1 else 0)
        dest.writeLong(backStackItemId)

        // Write lists
        dest.writeInt(titleBackStackItemsToDelete.size)
        // Each list is prefixed with its size so a reader knows how many longs follow; an empty
        // list writes just 0.
        titleBackStackItemsToDelete.forEach { dest.writeLong(it) }

        dest.writeInt(textBackStackItemsToDelete.size)
        textBackStackItemsToDelete.forEach { dest.writeLong(it) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditorState> = EditorStateCreator()
    }
}
