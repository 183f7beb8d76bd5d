/*
 * Rebuilds an IntervalUnit from a parcel by reading back the constant name that its writeToParcel
 * stored.
 */
package com.gv.notes.tasks.data.database

import android.os.Parcel
import android.os.Parcelable

class IntervalUnitCreator : Parcelable.Creator<Task.Reminder.IntervalUnit> {
    override fun createFromParcel(parcel: Parcel): Task.Reminder.IntervalUnit {
        // Throws if the string is null or matches no constant.
        return Task.Reminder.IntervalUnit.valueOf(parcel.readString()!!)
    }

    override fun newArray(size: Int): Array<Task.Reminder.IntervalUnit?> {
        return arrayOfNulls(size)
    }
}
