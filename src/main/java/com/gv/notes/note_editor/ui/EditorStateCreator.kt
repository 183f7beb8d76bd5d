/*
 * Rebuilds an EditorState from a Parcel by reading primitives and nested parcelables strictly in
 * sequence. The order must match the order in which the parcel was written, because a single
 * shifted read misreads every field after it.
 */
package com.gv.notes.note_editor.ui

import android.os.Parcel
import android.os.Parcelable
import app.editor.coroutines.NoteTitle
import com.gv.notes.note_editor.data.NoteText
import kotlinx.parcelize.parcelableCreator

class EditorStateCreator() : Parcelable.Creator<EditorState> {
    override fun createFromParcel(parcel: Parcel): EditorState {
        val sessionId = parcel.readInt()
        val isEditor = parcel.readInt() != 0
        // A nullable long is stored as an int presence flag, followed by the long only when the
        // flag is nonzero. A zero flag gives null and reads nothing more.
        val noteId = if(parcel.readInt() != 0) parcel.readLong() else null
        val noteTitle = NoteTitle.CREATOR.createFromParcel(parcel)
        val noteText = parcelableCreator<NoteText>().createFromParcel(parcel)
        val folderId = if(parcel.readInt() != 0) parcel.readLong() else null
        val isNoteHidden = parcel.readInt() != 0
        val backStackItemId = parcel.readLong()
        // Each id list is an int count followed by that many longs, so a count of zero gives an
        // empty list.
        val titleBackStackItemsToDeleteSize = parcel.readInt()
        val titleBackStackItemsToDelete = ArrayList<Long>(titleBackStackItemsToDeleteSize).apply {
            repeat(titleBackStackItemsToDeleteSize) {
                add(parcel.readLong())
            }
        }
        val noteBackStackItemsToDeleteSize = parcel.readInt()
        val noteBackStackItemsToDelete = ArrayList<Long>(noteBackStackItemsToDeleteSize).apply {
            repeat(noteBackStackItemsToDeleteSize) {
                add(parcel.readLong())
            }
        }
        return EditorState(sessionId, isEditor, noteId, noteTitle, noteText, folderId,
            isNoteHidden, backStackItemId, titleBackStackItemsToDelete,
            noteBackStackItemsToDelete)
    }
    override fun newArray(size: Int): Array<EditorState?> = arrayOfNulls(size)
}
