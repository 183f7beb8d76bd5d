/*
 * Adapts a date picker's positive-button click to a PickerResultHandler, passing the selected
 * Long, which may be null, on to it unchanged.
 */
package com.gv.notes.tasks.ui.task_reminders

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener

class DateSelectionListener(callback: PickerResultHandler) :
    MaterialPickerOnPositiveButtonClickListener<Long> {
    val callback: (Any?) -> Unit = callback

    override fun onPositiveButtonClick(selection: Long?) {
        callback.invoke(selection)
    }
}
