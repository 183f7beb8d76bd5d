/*
 * Opens a date or time picker for the reminder creation dialog, seeded from the fragment's current
 * dateText and timeText. Mode 0 builds a date picker. When the user confirms,
 * DateSelectionListener hands the result to PickerResultHandler in mode 1, which writes the new
 * date back. Any other mode builds a 24-hour time picker whose confirmation goes to
 * TimeSelectionListener. Both pickers are shown on the fragment's parentFragmentManager, tagged
 * with the picker's canonical class name.
 */
package com.gv.notes.tasks.ui.task_reminders

import android.view.View
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import java.util.Calendar
import app.time.DateFormatter

class PickerOpenListener(val fragment: TaskReminderCreationDF, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            // The validator allows only days from the currently stored date onward, not from
            // today. When dateText does not parse, the current time is used as both the lower
            // bound and the preselection.
            0 -> MaterialDatePicker.Builder
                .datePicker()
                .setCalendarConstraints(
                    CalendarConstraints.Builder()
                        .setValidator(
                            DateValidatorPointForward
                                .from(
                                    DateFormatter.parse(
                                        fragment.dateText,
                                        "yyyy/MM/dd"
                                    )?.time ?: Calendar.getInstance().time.time
                                )
                        )
                        .build()
                )
                .setSelection(
                    DateFormatter.parse(
                        fragment.dateText + " " + fragment.timeText,
                        "yyyy/MM/dd HH:mm"
                    )?.time ?: Calendar.getInstance().time.time
                )
                .build()
                .apply {
                    addOnPositiveButtonClickListener(
                        DateSelectionListener(
                            PickerResultHandler(
                                fragment,
                                1
                            )
                        )
                    )

                }
                .show(
                    fragment.parentFragmentManager,
                    MaterialDatePicker::class.java.canonicalName
                )

            else -> {
                // If timeText does not parse as HH:mm, no picker is shown and the click does
                // nothing.
                val date = DateFormatter.parse(fragment.timeText, "HH:mm")
                if (date != null) {
                    val calendar = Calendar.getInstance()
                    calendar.time = date
                    // HOUR_OF_DAY gives 0 to 23, which matches CLOCK_24H; a timeText of 18:45
                    // opens the picker at hour 18, minute 45.
                    val hour = calendar.get(Calendar.HOUR_OF_DAY)
                    val minute = calendar.get(Calendar.MINUTE)
                    val picker = MaterialTimePicker.Builder()
                        .setTimeFormat(TimeFormat.CLOCK_24H)
                        .setHour(hour)
                        .setMinute(minute)
                        .build()
                    picker.addOnPositiveButtonClickListener(
                        TimeSelectionListener(fragment, picker)
                    )
                    picker.show(
                        fragment.parentFragmentManager,
                        MaterialTimePicker::class.java.canonicalName
                    )
                }
            }
        }
    }
}
