/*
 * Rebuilds a Task.Reminder by reading its fields in the same order that Reminder.writeToParcel
 * writes them, then passes the trailing unit to IntervalUnit's creator.
 */
package com.gv.notes.tasks.data.database

import android.os.Parcel
import android.os.Parcelable

class ReminderCreator : Parcelable.Creator<Task.Reminder> {
    override fun createFromParcel(parcel: Parcel): Task.Reminder {
        // Booleans arrive as ints, so any nonzero value reads as true.
        return Task.Reminder(
            parcel.readInt(),
            parcel.readInt() != 0,
            parcel.readLong(),
            parcel.readInt() != 0,
            parcel.readLong(),
            parcel.readInt(),
            Task.Reminder.IntervalUnit.CREATOR.createFromParcel(parcel)
        )
    }

    override fun newArray(size: Int): Array<Task.Reminder?> {
        return arrayOfNulls(size)
    }
}
