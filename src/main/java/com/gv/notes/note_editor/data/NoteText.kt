/*
 * Holds a note's text with its styling spans, cursor position and place in a back stack, and can
 * be passed between Android components or serialized with kotlinx. Two values count as equal when
 * their text, spans and back stack index match.
 */
package com.gv.notes.note_editor.data

import android.os.Parcelable
import com.gv.notes.notes.data.TextSpan
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class NoteText(
    val text: String = "",
    val spans: List<TextSpan> = emptyList(),
    val cursorPosition: Int? = null,
    val backStackId: Long = 0L,
    val backStackIndex: Long = 0L,
) : Parcelable {

    // Cursor position and back stack id are left out of equality.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is NoteText) return false
        return other.text == text && other.spans == spans && other.backStackIndex == backStackIndex
    }

    /**
     * Hashes the same three fields that equality compares, so equal values share a hash code. Any
     * field added to equals must be added here too.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + spans.hashCode()
        result = 31 * result + backStackIndex.hashCode()
        return result
    }

    // The spans under the name some callers use.
    val items: List<TextSpan> get() = spans

    /**
     * Ignores the receiver's own fields and builds a new value from the arguments alone.
     */
    fun create(text: String, spans: List<TextSpan>, cursorPosition: Int?, backStackId: Long, backStackIndex: Long) =
        NoteText(text, spans, cursorPosition, backStackId, backStackIndex)

    companion object {
        fun create(text: String, spans: List<TextSpan>, cursorPosition: Int?, backStackId: Long, backStackIndex: Long) =
            NoteText(text, spans, cursorPosition, backStackId, backStackIndex)
    }
}
