/*
 * Rebuilds a NoteEditorBackStackItem from a Parcel for Android's Parcelable mechanism, and
 * newArray gives the typed array the framework asks for.
 */
package app.notes.dao

import android.os.Parcel
import android.os.Parcelable

class NoteEditorBackStackItemCreator : Parcelable.Creator<NoteEditorBackStackItem> {
    override fun createFromParcel(parcel: Parcel): NoteEditorBackStackItem {
        // Reads fields in exactly the order writeToParcel writes them; each nullable field is
        // preceded by a 0/1 flag.
        val id = parcel.readLong()
        val sessionId = parcel.readInt()
        val noteId = if (parcel.readInt() == 0) null else parcel.readLong()
        // The type arrives as its enum name. A null string fails on !!, and an unknown name makes
        // valueOf throw.
        val type = BlockType.valueOf(parcel.readString()!!)
        val index = parcel.readLong()
        val text = parcel.readString()!!
        // Spans arrive as a count followed by that many parcelables, loaded with this class's
        // class loader. A null span throws.
        val count = parcel.readInt()
        val spans = ArrayList<Parcelable>(count)
        repeat(count) {
            spans.add(parcel.readParcelable<Parcelable>(NoteEditorBackStackItem::class.java.classLoader)!!)
        }
        val folderId = if (parcel.readInt() == 0) null else parcel.readLong()
        val isNoteHidden = parcel.readInt() != 0
        // cursorPosition is an Int, unlike the Long noteId and folderId, so after its flag it must
        // be read with readInt.
        val cursorPosition = if (parcel.readInt() == 0) null else parcel.readInt()
        return NoteEditorBackStackItem(id, sessionId, noteId, type, index, text, spans, folderId, isNoteHidden, cursorPosition)
    }

    override fun newArray(size: Int): Array<NoteEditorBackStackItem?> {
        return arrayOfNulls(size)
    }
}
