/*
 * Parcelable key that wraps a single session id. writeToParcel writes only that id, and CREATOR
 * reads the same int back, so a key comes out of a parcel round trip equal to the one written.
 */
package app.editor.coroutines

import android.os.Parcel
import android.os.Parcelable

data class EditorSessionSelectionKey(val id: Int): Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
    }
    
    override fun toString(): String {
        return "EditorSessionSelectionKey(id=$id)"
    }
    
    companion object {
        @JvmField
        val CREATOR = object: Parcelable.Creator<EditorSessionSelectionKey> {
            override fun createFromParcel(source: Parcel) = EditorSessionSelectionKey(source.readInt())
            override fun newArray(size: Int): Array<EditorSessionSelectionKey?> = arrayOfNulls(size)
        }
    }
}
