/*
 * Parcelable editor title holding the text, an optional cursor position, and its back stack id and
 * index. Equality and hashing use only text and backStackIndex, so two titles that differ only in
 * cursor or backStackId count as equal. writeToParcel and CREATOR share one field order, with a
 * presence flag before the cursor.
 */
package app.editor.coroutines

import android.os.Parcel
import android.os.Parcelable

data class NoteTitle(val text: String = "", val cursorPosition: Int? = null,
                     val backStackId: Long = 0L, val backStackIndex: Long = 0L): Parcelable {
    override fun describeContents(): Int = 0
    
    
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        } else if (other !is NoteTitle) {
            return false
        }
        return other.text == text && other.backStackIndex == backStackIndex
    }
    
    override fun hashCode(): Int {
        return 31 * text.hashCode() + backStackIndex.hashCode()
    }
    
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        // A 0 flag stands for a null cursor; a 1 is followed by the position, and CREATOR reads it
        // back the same way.
        if (cursorPosition == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(cursorPosition)
        }
        dest.writeLong(backStackId)
        dest.writeLong(backStackIndex)
    }
    
    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<NoteTitle> {
            override fun createFromParcel(source: Parcel): NoteTitle {
                // A null string read back becomes the empty default text.
                val text = source.readString() ?: ""
                val cursorPosition = if (source.readInt() == 0) null else source.readInt()
                val backStackId = source.readLong()
                val backStackIndex = source.readLong()
                return NoteTitle(
                    text = text,
                    cursorPosition = cursorPosition,
                    backStackId = backStackId,
                    backStackIndex = backStackIndex
                )
            }

            override fun newArray(size: Int): Array<NoteTitle?> = arrayOfNulls(size)
        }
    }
}
