/*
 * A sealed family of span kinds that all carry start and end bounds; three alignment kinds add
 * nothing, while IconSpan adds a ReminderIcon and TaskSpan a checked flag. Each kind is written to
 * a Parcel as start, end, then its own field, and its CREATOR reads them back through SpanCreator
 * in that order. Equality, hashing and copy all build on the shared bounds, and each subclass with
 * an extra field extends them with it.
 */
package com.gv.notes.notes.data

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import notes.model.ReminderIcon

/**
 * A formatting span of a note's text, stored as JSON in the note's textSpans column (serial name
 * "com.gv.notes.notes.data.TextSpan", one subclass per span kind).
 */
@Serializable
sealed class TextSpan : Parcelable {
    /**
     * The bounds can be changed in place, and equals and hashCode read them, so a span must not be
     * moved while it sits in a hashed set or serves as a map key.
     */
    abstract var start: Int
    abstract var end: Int

    // Copies the span with new bounds; for a span 3..9, copy(end = 5) gives 3..5.
    abstract fun copy(start: Int = this.start, end: Int = this.end): TextSpan

    override fun describeContents(): Int = 0

    /**
     * Comparing javaClass keeps different kinds apart even with equal bounds, so Left(3, 9) does
     * not equal Center(3, 9).
     */
    override fun equals(other: Any?): Boolean =
        other is TextSpan && other.javaClass == javaClass && other.start == start && other.end == end

    /**
     * For start 3 and end 9 this gives 961 * classHash + 31 * 3 + 9, that is 961 * classHash +
     * 102.
     */
    override fun hashCode(): Int = 31 * (31 * javaClass.hashCode() + start) + end

    override fun toString(): String = "${javaClass.simpleName}(start=$start, end=$end)"

    /**
     * Only the bounds are written here; IconSpan and TaskSpan call this first and then append
     * their field, matching the read order of their CREATORs.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(start)
        dest.writeInt(end)
    }

    @Serializable
    sealed class AlignmentSpan : TextSpan() {
        @Serializable
        class Left(override var start: Int, override var end: Int) : AlignmentSpan() {
            override fun copy(start: Int, end: Int): TextSpan = Left(start, end)

            companion object {
                // JvmField turns CREATOR into a plain static field, which the Android Parcelable
                // mechanism looks up by that name.
                @JvmField
                val CREATOR: Parcelable.Creator<Left> = SpanCreator { Left(it.readInt(), it.readInt()) }
            }
        }

        @Serializable
        class Center(override var start: Int, override var end: Int) : AlignmentSpan() {
            override fun copy(start: Int, end: Int): TextSpan = Center(start, end)

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Center> = SpanCreator { Center(it.readInt(), it.readInt()) }
            }
        }

        @Serializable
        class Right(override var start: Int, override var end: Int) : AlignmentSpan() {
            override fun copy(start: Int, end: Int): TextSpan = Right(start, end)

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Right> = SpanCreator { Right(it.readInt(), it.readInt()) }
            }
        }
    }

    @Serializable
    class IconSpan(override var start: Int, override var end: Int, val icon: ReminderIcon) : TextSpan() {
        override fun copy(start: Int, end: Int): TextSpan = IconSpan(start, end, icon)

        /**
         * super.equals has already checked that other is of exactly this class, so the cast cannot
         * fail.
         */
        override fun equals(other: Any?): Boolean = super.equals(other) && (other as IconSpan).icon == icon

        override fun hashCode(): Int = 31 * super.hashCode() + icon.hashCode()

        override fun toString(): String = "IconSpan(start=$start, end=$end, icon=$icon)"

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            // The icon travels as its enum name; ReminderIcon.valueOf in the CREATOR turns it
            // back, and throws on a name it does not know.
            dest.writeString(icon.name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<IconSpan> =
                SpanCreator { IconSpan(it.readInt(), it.readInt(), ReminderIcon.valueOf(it.readString()!!)) }
        }
    }

    @Serializable
    class TaskSpan(override var start: Int, override var end: Int, val checked: Boolean) : TextSpan() {
        override fun copy(start: Int, end: Int): TextSpan = TaskSpan(start, end, checked)

        override fun equals(other: Any?): Boolean = super.equals(other) && (other as TaskSpan).checked == checked

        override fun hashCode(): Int = 31 * super.hashCode() + checked.hashCode()

        override fun toString(): String = "TaskSpan(start=$start, end=$end, checked=$checked)"

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            // The flag is written as 1 or 0, and the CREATOR reads any nonzero value as checked.
            dest.writeInt(if (checked) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TaskSpan> =
                SpanCreator { TaskSpan(it.readInt(), it.readInt(), it.readInt() != 0) }
        }
    }

    // Reads one span kind back in the order its writeToParcel wrote it.
    private class SpanCreator<T : TextSpan>(private val read: (Parcel) -> T) : Parcelable.Creator<T> {
        override fun createFromParcel(parcel: Parcel): T = read(parcel)

        @Suppress("UNCHECKED_CAST")
        override fun newArray(size: Int): Array<T?> = arrayOfNulls<TextSpan>(size) as Array<T?>
    }
}
