/*
 * Shows a dialog for setting a task reminder's date, time and optional repetition. Its binding is
 * assembled by hand from the inflated layout. setupListeners relies on the binding made in
 * onCreateView: it first fills the fields from the reminder, then attaches listeners, and the
 * binding is non-null only until onDestroyView. The interval text, the unit held in intervalUnit
 * and the unit dropdown are kept in step by updateRepeatOptions, while the repeat checkbox drives
 * updateFieldVisibility. Card clicks, unit picks and the save button are handled by separate
 * helper classes that receive this dialog.
 */
package com.gv.notes.tasks.ui.task_reminders

import android.animation.LayoutTransition
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.viewbinding.ViewBindings
import base.BaseNotesDialogFragment
import com.google.android.material.button.MaterialButton
import com.gv.notes.databinding.DialogTaskReminderCreationBinding
import com.gv.notes.main.ui.custom_views.NewDropdownPreference
import com.gv.notes.tasks.data.database.Task.Reminder.IntervalUnit
import com.gv.notes.tasks.data.database.Task
import com.gv.notes.tasks.ui.TasksViewModel
import app.time.DateFormatter
import app.time.DateFormatter.toDate

class TaskReminderCreationDF :
    BaseNotesDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. Every reader goes through a null check, so
     * callbacks that arrive after the view is gone do nothing.
     */
    var binding: DialogTaskReminderCreationBinding? = null

    /**
     * Scoped to the host activity, so this dialog shares one TasksViewModel instance with the
     * activity's other fragments.
     */
    override val viewModel: TasksViewModel by activityViewModels()

    /**
     * The reminder passed under "reminder", or null for a new one.
     */
    val argumentReminder: Task.Reminder? by lazy(ReminderProvider(this, 0))

    /**
     * Resolved on first access. The non-null assertion throws if the provider returns null, so
     * this must not be read before the provider can supply a reminder.
     */
    val reminder: Task.Reminder by lazy { ReminderProvider(this, 1)()!! }

    /**
     * Holds the date shown in tvDate, formatted in setupListeners with the "yyyy/MM/dd" pattern;
     * timeText below holds the "HH:mm" form.
     */
    var dateText = ""

    var timeText = ""

    /**
     * The currently chosen repeat unit. It starts as DAY and is replaced by the reminder's unit in
     * setupListeners. The interval cap and updateRepeatOptions read it to pick the limit, the
     * labels and the dropdown selection.
     */
    var intervalUnit = IntervalUnit.DAY

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
        // Inflated without attaching to the container, because a dialog fragment's view is added
        // by the framework.
        val view = layoutInflater.inflate(2131492939, viewGroup, false)

        // Id of the required child view looked up last; reported when it is missing
        var missingId = 2131296440

        // Each lookup sets missingId before the next one, so when a view is absent the early
        // return leaves missingId naming that first absent view for the exception below. Views
        // looked up without a variable are only checked for presence and are not part of the
        // binding.
        run {
            val cbInfiniteRepeatNumber = ViewBindings.findChildViewById<CheckBox>(view, 2131296440) ?: return@run
            missingId = 2131296441
            val cbRepeat = ViewBindings.findChildViewById<CheckBox>(view, 2131296441) ?: return@run
            missingId = 2131296504
            val cvDate = ViewBindings.findChildViewById<CardView>(view, 2131296504) ?: return@run
            missingId = 2131296505
            val cvInterval = ViewBindings.findChildViewById<CardView>(view, 2131296505) ?: return@run
            missingId = 2131296506
            val cvTime = ViewBindings.findChildViewById<CardView>(view, 2131296506) ?: return@run
            missingId = 2131296577
            val etIntervalValue = ViewBindings.findChildViewById<EditText>(view, 2131296577) ?: return@run
            missingId = 2131296580
            val etRepeatNumber = ViewBindings.findChildViewById<EditText>(view, 2131296580) ?: return@run
            missingId = 2131296651
            ViewBindings.findChildViewById<Guideline>(view, 2131296651) ?: return@run
            missingId = 2131296779
            val button = ViewBindings.findChildViewById<MaterialButton>(view, 2131296779) ?: return@run
            missingId = 2131296831
            val preference = ViewBindings.findChildViewById<NewDropdownPreference>(view, 2131296831) ?: return@run
            missingId = 2131297065
            val tvDate = ViewBindings.findChildViewById<TextView>(view, 2131297065) ?: return@run
            missingId = 2131297068
            ViewBindings.findChildViewById<TextView>(view, 2131297068) ?: return@run
            missingId = 2131297073
            ViewBindings.findChildViewById<TextView>(view, 2131297073) ?: return@run
            missingId = 2131297074
            val tvIntervalUnit = ViewBindings.findChildViewById<TextView>(view, 2131297074) ?: return@run
            missingId = 2131297082
            val tvRepeatNumberHeader = ViewBindings.findChildViewById<TextView>(view, 2131297082) ?: return@run
            missingId = 2131297092
            val tvTime = ViewBindings.findChildViewById<TextView>(view, 2131297092) ?: return@run
            missingId = 2131297093
            ViewBindings.findChildViewById<TextView>(view, 2131297093) ?: return@run
            missingId = 2131297094
            ViewBindings.findChildViewById<TextView>(view, 2131297094) ?: return@run

            // The cast assumes the layout root is a ConstraintLayout and throws ClassCastException
            // otherwise.
            val root = view as ConstraintLayout
            binding = DialogTaskReminderCreationBinding(
                root, cbInfiniteRepeatNumber, cbRepeat, cvDate, cvInterval, cvTime,
                etIntervalValue, etRepeatNumber, button, preference,
                tvDate, tvIntervalUnit, tvRepeatNumberHeader, tvTime
            )
            return root
        }

        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun setupListeners() {

        // Animates visibility changes inside the root only; with parent-hierarchy animation off,
        // the enclosing containers do not animate as the repeat fields appear or vanish.
        LayoutTransition()
            .apply {
                setAnimateParentHierarchy(false)
            }
            .let { binding?.root?.setLayoutTransition(it) }

        // Fields are filled before any listener is attached, so setting text and checked states
        // here fires neither the watcher nor the checkbox listeners; updateRepeatOptions is called
        // directly instead. If either date format returns null, the whole block is skipped and
        // intervalUnit keeps its default.
        reminder.dateTimeMillis
            .also { timeMillis ->

                dateText = DateFormatter.format(timeMillis.toDate(), "yyyy/MM/dd") ?: return@also
                timeText = DateFormatter.format(timeMillis.toDate(), "HH:mm") ?: return@also

                intervalUnit = reminder.selectedRepeatIntervalUnit

                with(binding ?: return@also) {

                    tvDate.text = dateText

                    tvTime.text = timeText

                    cbRepeat.isChecked = reminder.isRepeating

                    // Converts the stored millisecond interval into a count of the selected unit
                    // using integer division, for example 7,200,000 ms as HOUR gives 7,200,000 /
                    // 1000 / 60 / 60 = 2. Any remainder is dropped.
                    reminder.repeatIntervalMillis
                        .let {
                            when (reminder.selectedRepeatIntervalUnit) {
                                IntervalUnit.MINUTE -> it / 1000 / 60
                                IntervalUnit.HOUR -> it / 1000 / 60 / 60
                                IntervalUnit.DAY -> it / 1000 / 60 / 60 / 24
                                IntervalUnit.WEEK -> it / 1000 / 60 / 60 / 24 / 7
                            }
                        }
                        .let { etIntervalValue.setText(it.toString()) }

                    // Int.MAX_VALUE marks an unlimited repeat count; in that case the text field
                    // shows 1 and is disabled while the infinite checkbox is ticked.
                    val finalRepeatNumber =
                        if (reminder.repeatNumber == Int.MAX_VALUE) "1"
                        else reminder.repeatNumber.toString()

                    etRepeatNumber.setText(finalRepeatNumber)

                    cbInfiniteRepeatNumber.isChecked = reminder.repeatNumber == Int.MAX_VALUE

                    etRepeatNumber.isEnabled = !cbInfiniteRepeatNumber.isChecked

                    updateRepeatOptions()
                }
            }

        // Runs even when filling the fields was skipped, so the repeat fields always match the
        // checkbox's current state.
        updateFieldVisibility()

        with(binding ?: return) {

            cvDate.setOnClickListener(PickerOpenListener(this@TaskReminderCreationDF, 0))
            cvTime.setOnClickListener(PickerOpenListener(this@TaskReminderCreationDF, 1))

            etIntervalValue.addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Blank text is left alone so the user can clear the field while typing, and text
                // that is not a valid Int, such as a number too large for one, is ignored. A value
                // above the cap for the current unit is replaced with the cap. That setText
                // re-enters this watcher with an in-range value, which then reaches
                // updateRepeatOptions, so the first pass returns without updating.
                override fun afterTextChanged(editable: Editable?) {

                    if (editable.isNullOrBlank()) return

                    with(binding ?: return) {

                        val intValue = etIntervalValue.text
                            ?.toString()
                            ?.toIntOrNull() ?: return

                        when (intervalUnit) {
                            IntervalUnit.MINUTE -> {
                                if (intValue > FIVE_YEARS_IN_MINUTES) {
                                    etIntervalValue.setText(FIVE_YEARS_IN_MINUTES.toString())
                                    return
                                }
                            }
                            IntervalUnit.HOUR -> {
                                if (intValue > FIVE_YEARS_IN_HOURS) {
                                    etIntervalValue.setText(FIVE_YEARS_IN_HOURS.toString())
                                    return
                                }
                            }
                            IntervalUnit.DAY -> {
                                if (intValue > FIVE_YEARS_IN_DAYS) {
                                    etIntervalValue.setText(FIVE_YEARS_IN_DAYS.toString())
                                    return
                                }
                            }
                            IntervalUnit.WEEK -> {
                                if (intValue > FIVE_YEARS_IN_WEEKS) {
                                    etIntervalValue.setText(FIVE_YEARS_IN_WEEKS.toString())
                                    return
                                }
                            }
                        }

                        updateRepeatOptions()
                    }
                }
            })

            // Only visibility and enabled state follow this checkbox; the entered interval and
            // count are kept as they are.
            cbRepeat.setOnCheckedChangeListener { _, _ -> updateFieldVisibility() }

            // The chosen option's key is the unit's index, "0" to "3".
            preference.onValueSelected = PickerResultHandler(this@TaskReminderCreationDF, 0)

            // Ticking infinite resets the count text to 1 and locks the field; unticking only
            // unlocks it and keeps the text.
            cbInfiniteRepeatNumber.setOnCheckedChangeListener { _, _ ->

                etRepeatNumber.isEnabled = !cbInfiniteRepeatNumber.isChecked

                if (cbInfiniteRepeatNumber.isChecked)
                    etRepeatNumber.setText("1")
            }

            // The save listener receives both this dialog and the current binding.
            button.setOnClickListener(ReminderSaveClickListener(this@TaskReminderCreationDF, this))
        }
    }

    /**
     * Drops the binding so the destroyed view hierarchy is not held while the fragment instance
     * lives on.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Refreshes the unit label beside the interval field and the dropdown's option labels, using
     * plural forms the locale's rules choose for the entered number. Empty or unparseable text
     * counts as 1. The label resource depends only on whether the unit is HOUR.
     */
    fun updateRepeatOptions() {

        val binding = this.binding ?: return

        val intValue = binding.etIntervalValue.text?.toString()?.toIntOrNull() ?: 1

        resources.getQuantityString(
            when (intervalUnit) {
                IntervalUnit.HOUR -> 2131820550
                else -> 2131820549
            },
            intValue
        )
            .also { binding.tvIntervalUnit.text = it }

        listOf(
            resources.getQuantityString(2131820552, intValue), // Minutes
            resources.getQuantityString(2131820551, intValue), // Hours
            resources.getQuantityString(2131820545, intValue), // Days
            resources.getQuantityString(2131820556, intValue)  // Weeks
        )
            .also { items ->

                binding.preference.run {

                    // Options are keyed by their position in the list
                    this.items = buildMap {
                        // buildMap keeps insertion order, so the map's values list in the same
                        // order as the keys "0" to "3", and the lookup below can index values by
                        // position.
                        items.forEachIndexed { index, item -> put(index.toString(), item.toString()) }
                    }

                    // Maps the unit to its option position, matching the list order above;
                    // getOrNull leaves the selection unchanged if that position has no option.
                    when (intervalUnit) {
                        IntervalUnit.MINUTE -> 0
                        IntervalUnit.HOUR -> 1
                        IntervalUnit.DAY -> 2
                        IntervalUnit.WEEK -> 3
                    }
                        .let {

                            val finalValue = this.items.values.toList().getOrNull(it)
                            if (finalValue != null)
                                prefValue = it.toString() to finalValue
                        }
                }
            }
    }

    /**
     * Shows or hides the interval card, the count header, the infinite checkbox and the count
     * field together, following cbRepeat. It also enables or disables the interval input and the
     * unit dropdown to match.
     */
    fun updateFieldVisibility() {

        with(binding ?: return) {

            val isVisible = cbRepeat.isChecked

            cvInterval.isVisible = isVisible
            tvRepeatNumberHeader.isVisible = isVisible
            cbInfiniteRepeatNumber.isVisible = isVisible
            etRepeatNumber.isVisible = isVisible

            etIntervalValue.isEnabled = isVisible
            preference.isEnabled = isVisible
        }
    }

    /**
     * Upper limits for the interval field, each being five 365-day years in one unit: 2,628,000
     * minutes, 43,800 hours and 1,825 days. Weeks use integer division, so 1,825 / 7 gives 260.
     */
    companion object {

        private const val FIVE_YEARS_IN_MINUTES = 365 * 5 * 24 * 60

        private const val FIVE_YEARS_IN_HOURS = 365 * 5 * 24

        private const val FIVE_YEARS_IN_DAYS = 365 * 5

        private const val FIVE_YEARS_IN_WEEKS = (365 * 5) / 7
    }
}
