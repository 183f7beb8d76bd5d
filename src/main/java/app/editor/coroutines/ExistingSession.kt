/*
 * Parcelable pairing of a session id with its optional title and text back stack items, as built
 * by BackStackRepository.loadExistingSession. writeToParcel writes the id, then for each item an
 * int flag: 1 followed by the item, or 0 alone. CREATOR reads that same sequence in the same
 * order.
 */
package app.editor.coroutines

import android.os.Parcel
import android.os.Parcelable
import app.notes.dao.NoteEditorBackStackItem

data class ExistingSession(val sessionId: Int, val titleBackStackItem: NoteEditorBackStackItem?,
                           val textBackStackItem: NoteEditorBackStackItem?): Parcelable {
    override fun describeContents(): Int = 0
    
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(sessionId)
            if (titleBackStackItem == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                titleBackStackItem.writeToParcel(dest, flags)
            }
            if (textBackStackItem == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                textBackStackItem.writeToParcel(dest, flags)
            }

        }
    }
    
    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<ExistingSession> {
            override fun createFromParcel(source: Parcel): ExistingSession {
                val sessionId = source.readInt()
                // Reading order must mirror writeToParcel: a title flag of 0 means no title bytes
                // follow, so the next int read is the text flag.
                val title = if (source.readInt() == 0) null else NoteEditorBackStackItem.CREATOR.createFromParcel(source)
                val text = if (source.readInt() == 0) null else NoteEditorBackStackItem.CREATOR.createFromParcel(source)
                return ExistingSession(sessionId, title, text)
            }

            override fun newArray(size: Int): Array<ExistingSession?> = arrayOfNulls(size)

        }
    }
}
