/*
 * Defines a Task for kotlinx.serialization, whose reminders also travel through Android parcels.
 * Reminder writes its fields in a fixed order and ends with its IntervalUnit's constant name. The
 * CREATOR fields read them back in the same order, so any change to the field order must be made
 * on both sides.
 */
package com.gv.notes.tasks.data.database

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import app.time.DateFormatter

@Serializable
data class Task(
    val id: Long = 0,
    val text: String = "",
    val creationDate: String = DateFormatter.format("yyyy/MM/dd HH:mm:ss") ?: "",
    val modDate: String = DateFormatter.format("yyyy/MM/dd HH:mm:ss") ?: "",
    val isPinned: Boolean = false,
    val isFinished: Boolean = false,

    val reminders: List<Reminder> = emptyList(),

    val priority: Long = 0
) {
    @Serializable
    data class Reminder(
        val id: Int,
        val isEnabled: Boolean,
        val dateTimeMillis: Long,
        val isRepeating: Boolean,
        val repeatIntervalMillis: Long,
        val repeatNumber: Int,
        val selectedRepeatIntervalUnit: IntervalUnit
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(id)
            dest.writeInt(if (isEnabled) 1 else 0)
            dest.writeLong(dateTimeMillis)
            dest.writeInt(if (isRepeating) 1 else 0)
            dest.writeLong(repeatIntervalMillis)
            dest.writeInt(repeatNumber)
            // The unit is written last and inline, so the creator reads it after repeatNumber.
            selectedRepeatIntervalUnit.writeToParcel(dest, flags)
        }

        @Serializable
        enum class IntervalUnit : Parcelable {
            MINUTE, HOUR, DAY, WEEK;

            override fun describeContents(): Int = 0

            // Parcelled by constant name, read back with valueOf
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(name)
            }

            companion object {
                @Suppress("unused")
                @JvmField
                val CREATOR: Parcelable.Creator<IntervalUnit> = IntervalUnitCreator()
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Reminder> = ReminderCreator()
        }
    }
}
