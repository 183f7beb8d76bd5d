/*
 * Drives the tasks page through Robolectric. The test opens MainActivity, selects the second tab
 * of MainFragment's TabLayout, and works the task editor, a Compose panel, through its semantics
 * tree by label, while the task list is a RecyclerView read through the fragment's adapter.
 * Results are read back from the Koin-provided TaskRepository with runBlocking, and reminders
 * through Robolectric's alarm and notification shadows. Most checks go through waitFor(), which
 * alternates a probe with settle(), real sleeps plus main-looper idling, up to 300 times. Reminder
 * tests grant the notification and exact-alarm permissions, then build one reminder at 09:00
 * tomorrow repeating daily through the real date and time pickers.
 */
package com.gv.notes.tasks

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.tabs.TabLayout
import com.google.android.material.timepicker.MaterialTimePicker
import com.gv.notes.AppLaunch
import com.gv.notes.MainActivity
import com.gv.notes.R
import com.gv.notes.main.ui.MainFragment
import com.gv.notes.main.ui.SortingTypeDF
import com.gv.notes.main.ui.custom_views.FloatingActionMode
import com.gv.notes.tasks.data.database.Task
import com.gv.notes.tasks.ui.TasksFragment
import com.gv.notes.tasks.ui.task_reminders.TaskReminderCreationDF
import com.gv.notes.tasks.ui.task_reminders.TaskRemindersDF
import com.skydoves.colorpickerview.ColorPickerView
import java.time.Duration
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowDialog
import reminders.TaskRepository

class TasksJobsTest : AppLaunch() {

    @Test
    fun addAndEditTasksInTheComposePanel() {
        val tasks = openTasks()
        // The empty page shows its hint until the first task is listed.
        val hints = tasks.requireView()!!.findViewById<View>(R.id.hints_group)!!
        // waitFor keeps probing while the value is null, so takeIf turns "not visible yet" into
        // another round.
        assertEquals(View.VISIBLE, waitFor { hints.visibility.takeIf { it == View.VISIBLE } })
        addTask(tasks, "Pay rent")
        addTask(tasks, "Call Anna")
        // stored() is sorted by id, so the two tasks come back in the order they were added.
        assertEquals(listOf("Pay rent", "Call Anna"), waitFor { stored().map { it.text }.takeIf { it.size == 2 } })
        assertEquals(View.GONE, waitFor { hints.visibility.takeIf { it == View.GONE } })

        // Tapping a stored task's row opens it in the Compose editor.
        row(tasks, "Call Anna").performClick()
        settle()
        // SetText replaces the whole field, so the new text stands alone.
        type(tasks, "Call Anna at 6")
        tap(tasks, "Close")
        // An edited task asks by default: the autosave dialog, then Save.
        (ShadowDialog.getLatestDialog() as AlertDialog)
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets the save from the dialog reach the database before the list is read.
        settle()
        // The edited text keeps the second position in id order, so the edit updated the task
        // instead of adding one.
        assertEquals(listOf("Pay rent", "Call Anna at 6"), waitFor { stored().map { it.text }.takeIf { "Call Anna at 6" in it } })
    }


    @Test
    fun theEditorTextSizeStopsAt40AndANewTaskStartsAtTheStoredSize() {
        val tasks = openTasks()
        // The FAB opens the editor for a new task.
        tasks.requireView()!!.findViewById<View>(R.id.fab)!!.performClick()
        settle()
        // "Aa" shows the A+ and A- size controls.
        tap(tasks, "Aa")
        // Twenty-five steps are more than enough to reach the cap of 40 from the start size, so
        // one A- then stores 39.
        repeat(25) { tap(tasks, "A+") }
        tap(tasks, "A-")
        // The editor size is kept in the editor prefs under taskEditorTextSizeInDp.
        assertEquals(39f, tasks.viewModel.actions.editorPrefs.getFloat("taskEditorTextSizeInDp", 0f))
        tap(tasks, "Close")
        tasks.requireView()!!.findViewById<View>(R.id.fab)!!.performClick()
        settle()
        // A new editor opens at the stored 39, not at a default.
        assertEquals(39f, tasks.viewModel.actions.stateFlow.value.textSize)
    }

    @Test
    fun sortAndSearchTasks() {
        val tasks = openTasksWithTwo()
        // The main screen's sorting dialog, opened on the Tasks tab: text A-Z.
        val main = tasks.requireParentFragment() as MainFragment
        // The main screen's sorting item, used while the tasks tab is selected, opens the sorting
        // dialog.
        main.binding!!.toolbar.menu.performIdentifierAction(R.id.menuSortingNotes, 0)
        settle()
        // The sorting dialog is a fragment in the nav host's child manager.
        val dialog = navHost(main.requireActivity() as MainActivity).childFragmentManager.fragments
            .filterIsInstance<SortingTypeDF>().first()
        dialog.requireView().findViewById<View>(R.id.text_asc)!!.performClick()
        // With text ascending, "Call…" sorts before "Pay…" because C comes before P.
        assertEquals(listOf("Call Anna", "Pay rent"), waitFor { shown(tasks).takeIf { it.first() == "Call Anna" } })

        // Typing into the search field filters the list.
        tasks.requireView()!!.findViewById<EditText>(R.id.edit_text)!!.setText("rent")
        // Only "Pay rent" contains "rent", so one row remains.
        assertEquals(listOf("Pay rent"), waitFor { shown(tasks).takeIf { it.size == 1 } })
    }

    @Test
    fun finishATaskByItsCheckbox() {
        val tasks = openTasks()
        addTask(tasks, "Pay rent")
        // The row is looked up only once the adapter lists a task.
        row(waitFor { tasks.takeIf { shown(it).isNotEmpty() } }, "Pay rent")
            .findViewById<CheckBox>(R.id.check_box)!!.performClick()
        // The checkbox alone marks the stored task finished, without opening the editor.
        assertEquals(true, waitFor { stored().single().isFinished.takeIf { it } })
    }

    @Test
    fun selectDeleteAndPinTasks() {
        val tasks = openTasksWithTwo()
        val actionMode = tasks.requireView()!!.findViewById<FloatingActionMode>(R.id.action_mode)!!
        // A long press starts selection on that row and shows the floating action bar.
        longPress(tasks, "Call Anna")
        // The bar is drawn with its buttons, in place of the FAB.
        assertTrue(actionMode.getDeleteButton().width > 0)
        // Deletes only the selected task.
        actionMode.getDeleteButton().performClick()
        assertEquals(listOf("Pay rent"), waitFor { stored().map { it.text }.takeIf { it.size == 1 } })

        // The list must drop the deleted row before the next long press looks up "Pay rent".
        waitFor { shown(tasks).takeIf { it.size == 1 } }
        longPress(tasks, "Pay rent")
        actionMode.getPinButton().performClick()
        // Pinning sets isPinned on the remaining task.
        assertEquals(true, waitFor { stored().single().isPinned.takeIf { it } })
    }

    @Test
    fun reorderInDragModeAndApply() {
        val tasks = openTasksWithTwo()
        // The hide-finished button is pressed first. The last check expects hideFinished to be
        // true again once the order is applied.
        tasks.requireView()!!.findViewById<View>(R.id.hide_finished_button)!!.performClick()
        settle()
        // What ItemTouchHelper does while a row is dragged over the other: onMove, then clearView.
        val list = tasks.requireView()!!.findViewById<RecyclerView>(R.id.rv_tasks)!!
        val before = shown(tasks)
        val from = list.getChildViewHolder(row(tasks, before[0]))
        val to = list.getChildViewHolder(row(tasks, before[1]))
        // The !! fails if the fragment has not set up drag support.
        val helper = tasks.itemTouchHelper!!
        // ItemTouchHelper keeps its callback in the private field mCallback, read here by
        // reflection so the drag steps can be called without a real gesture.
        val callback = helper.javaClass.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper)
            as ItemTouchHelper.Callback
        // onMoved runs only when onMove accepts the move, as in a real drag, with the two rows'
        // adapter positions as the from and to positions.
        if (callback.onMove(list, from, to)) callback.onMoved(list, from, from.bindingAdapterPosition, to, to.bindingAdapterPosition, 0, 0)
        settle()
        // clearView ends the drag, which shows the apply button.
        callback.clearView(list, from)
        val apply = tasks.requireView()!!.findViewById<View>(R.id.mb_apply)!!
        assertEquals(View.VISIBLE, apply.visibility)
        // Both rows have the same dates, so which came first is not fixed: the dragged order counts.
        val dragged = shown(tasks)
        // One move over the other row swaps the two, so the list shows the first order reversed.
        assertEquals(before.reversed(), dragged)
        apply.performClick()
        // Applying stores priorities 0 and 1 in the dragged order. The wait ends once the last
        // task holds priority 1.
        assertEquals(listOf(dragged[0] to 0L, dragged[1] to 1L),
            waitFor { stored().sortedBy { it.priority }.map { it.text to it.priority }.takeIf { it.last().second == 1L } })
        // The stored order ends the drag mode.
        assertEquals(true, waitFor { tasks.hideFinished.takeIf { it } })
    }

    @Test
    fun createEditAndDeleteAReminder() {
        val tasks = openTasks()
        addTaskWithReminder(tasks)
        val reminder = stored().single().reminders.single()
        // A daily repeat is stored as 86,400,000 ms, which is 24 hours, from 09:00 tomorrow local
        // time.
        assertEquals(tomorrowAt(9) to 86_400_000L, reminder.dateTimeMillis to reminder.repeatIntervalMillis)
        // A ticked repeat box with no count stores Int.MAX_VALUE as the number of repeats.
        assertEquals(Int.MAX_VALUE, reminder.repeatNumber)

        // Opens the stored task's reminders, presses [button] on the reminder, closes them and saves.
        fun changeReminder(button: Int, step: () -> Unit) {
            // Waits for the list before opening the stored task in the editor.
            row(waitFor { tasks.takeIf { shown(it).isNotEmpty() } }, "Pay rent").performClick()
            settle()
            // The Reminders label carries the count, so it reads "Reminders (1)" once one reminder
            // exists.
            tap(tasks, "Reminders (1)")
            reminderRow(tasks).findViewById<View>(button)!!.performClick()
            settle()
            step()
            // The sheet's FAB closes it and returns to the editor.
            dialogs(tasks).filterIsInstance<TaskRemindersDF>().single()
                .requireView().findViewById<View>(R.id.fab_reminders)!!.performClick()
            settle()
            tap(tasks, "Save")
        }
        // Edit opens the creation dialog on the existing reminder, where only the hour changes to
        // 10.
        changeReminder(R.id.edit_button) { pickTime(tasks, 10); saveReminderDialog(tasks) }
        // Waits until the stored time is no longer 09:00, then expects 10:00 tomorrow.
        assertEquals(tomorrowAt(10), waitFor { stored().single().reminders.single().dateTimeMillis.takeIf { it != tomorrowAt(9) } })

        // Delete needs no further step in the dialog.
        changeReminder(R.id.delete_button) {}
        assertEquals(0, waitFor { stored().single().reminders.size.takeIf { it == 0 } })
    }

    @Test
    fun savingATaskSchedulesItsReminderAlarm() {
        val tasks = openTasks()
        addTaskWithReminder(tasks)
        // The first scheduled alarm appears once the save has reached the scheduler.
        val alarm = waitFor { alarms().shadowAlarms().firstOrNull() }
        assertEquals(tomorrowAt(9), alarm.triggerAtTime)
        // The reminder is scheduled as RTC_WAKEUP, a wall-clock time that wakes the device.
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type)
        assertEquals("Pay rent", stored().single().text)
    }

    @Test
    fun aFiredAlarmNotifiesAndSchedulesTheNextDay() {
        val tasks = openTasks()
        addTaskWithReminder(tasks)
        val alarm = waitFor { alarms().shadowAlarms().firstOrNull() }
        // Cancels every scheduled alarm, so the alarm read after firing is one scheduled by the
        // firing itself.
        clearAlarms()
        // Sending the alarm's PendingIntent stands for the alarm going off.
        alarm.operation!!.send()
        settle()
        // Exactly one notification is posted, on the reminders channel, titled with the task text.
        val notification = shadowOf(app().getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("taskRemindersChannel", notification.channelId)
        assertEquals("Pay rent", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // The repeat schedules the next alarm 86,400,000 ms later, at 09:00 the day after
        // tomorrow.
        assertEquals(tomorrowAt(9) + 86_400_000L, waitFor { alarms().shadowAlarms().firstOrNull() }.triggerAtTime)
    }

    @Test
    fun bootCompletedBringsTheAlarmsBack() {
        val tasks = openTasks()
        addTaskWithReminder(tasks)
        // The reminder has fired once, so the next day's alarm is the one a reboot must restore.
        val alarm = waitFor { alarms().shadowAlarms().firstOrNull() }
        // The first alarm is cleared before firing, so the only alarm left is the next day's.
        clearAlarms()
        alarm.operation!!.send()
        settle()
        // Cleared again so that only the boot broadcast can bring an alarm back.
        clearAlarms()
        // BOOT_COMPLETED goes to the app's registered receivers as after a restart.
        app().sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        settle()
        // The restored alarm is the next day's, not the original first time.
        assertEquals(tomorrowAt(9) + 86_400_000L, waitFor { alarms().shadowAlarms().firstOrNull() }.triggerAtTime)
    }

    @Test
    fun aNewTaskLeavesTheAlarmsOfTheTaskOpenedBeforeIt() {
        val tasks = openTasks()
        addTaskWithReminder(tasks)
        waitFor { alarms().shadowAlarms().firstOrNull() }
        // Opening the first task in the editor and closing it unchanged must not affect its alarm.
        row(waitFor { tasks.takeIf { shown(it).isNotEmpty() } }, "Pay rent").performClick()
        settle()
        tap(tasks, "Close")
        // The second task gets its own reminder at the same time.
        addTaskWithReminder(tasks, "Call Anna")
        // Both alarms stay scheduled, one for each of the two stored tasks.
        assertEquals(2, waitFor { alarms().shadowAlarms().takeIf { it.size == 2 && stored().size == 2 } }.size)
    }

    @Test
    fun aTasksStyleBackgroundColoursTheUnselectedCards() {
        val activity = start().get()
        // Goes straight to the settings destination instead of through the main menu.
        mainFragment(activity).findNavController().navigate(R.id.settingsFragment)
        settle()
        clickRow(activity, activity.getString(R.string.ml_tasks))
        clickRow(activity, activity.getString(R.string.ml_tasks_style))
        clickRow(activity, activity.getString(R.string.bg_color_from_style_editor))
        val color = 0xFF993366.toInt()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        // Selects the colour in the picker that the last row tap opened.
        all(picker.window!!.decorView).filterIsInstance<ColorPickerView>().first().selectByHsvColor(color)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        // Back through the settings screens to the main screen.
        waitFor { (navHost(activity).childFragmentManager.primaryNavigationFragment is MainFragment).takeIf { it } ?: activity.onBackPressedDispatcher.onBackPressed().let { null } }
        // Taken after the backs, since the main screen's fragment may have been created anew.
        val main = mainFragment(activity)
        // Tab index 1 is the tasks page.
        main.requireView().findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(1)!!.select()
        settle()
        val tasks = main.childFragmentManager.fragments.filterIsInstance<TasksFragment>().first()
        addTask(tasks, "Pay rent")
        // The task row's root is the CardView whose background the style sets.
        val card = waitFor { tasks.takeIf { shown(it).isNotEmpty() }?.let { row(it, "Pay rent") as CardView } }
        // Reads the colour for the card's current drawable state, so an unselected card must show
        // the picked colour.
        assertEquals(color, card.cardBackgroundColor.getColorForState(card.drawableState, 0))
    }

    /** Taps the row showing [title] in the list of the screen now showing. */
    private fun clickRow(activity: MainActivity, title: String) {
        // Each probe finds the current screen's first RecyclerView and lays it out 20000 px tall,
        // so far-down rows have views. The probe is null until a row shows [title], which keeps
        // waitFor trying.
        val row = waitFor {
            val list = all(navHost(activity).childFragmentManager.primaryNavigationFragment!!.requireView()).filterIsInstance<RecyclerView>().first()
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 20000)
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { r -> all(r).any { (it as? TextView)?.text?.toString() == title } }
        }
        // Pre-order walk, so the row itself wins over its inner views when it takes clicks.
        all(row).first { it.hasOnClickListeners() }.performClick()
        settle()
    }

    // ---- helpers: the app's own screens, driven as a user does ----

    private fun openTasks(): TasksFragment {
        // Starts the activity and takes its main fragment.
        val main = mainFragment(start().get())
        main.requireView()!!.findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(1)!!.select()
        settle()
        // The tasks page is a child fragment of the main screen, present once its tab is selected.
        return main.childFragmentManager.fragments.filterIsInstance<TasksFragment>().first()
    }

    /** Runs the main looper, frames included, and lets the database threads finish. */
    private fun settle() {
        // Three rounds of 30 ms real sleep, which gives background threads real time, and 50 ms of
        // looper time, which runs posted work and frames. That is about 90 ms of real time per
        // call.
        repeat(3) {
            Thread.sleep(30)
            // idleFor moves the looper's clock forward 50 ms and runs what falls due, which a
            // plain idle would not reach.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    private fun <T> waitFor(value: () -> T?): T {
        // repeat is inline, so the return leaves waitFor with the first non-null probe. At worst
        // that is 300 settles, about 27 s of real sleep.
        repeat(300) { value()?.let { return it }; settle() }
        // One last probe. If it is still null, !! throws NullPointerException, which fails the
        // test.
        return value()!!
    }

    /**
     * runBlocking takes the first emission of the repository flow, so this is a snapshot at call
     * time.
     */
    private fun stored(): List<Task> = runBlocking {
        // Sorted by id, which the tests treat as the order the tasks were added.
        GlobalContext.get().get<TaskRepository>().searchTasks("%").first().sortedBy { it.id }
    }

    /** The tasks page once "Pay rent" and "Call Anna" are added and listed. */
    private fun openTasksWithTwo(): TasksFragment {
        val tasks = openTasks()
        addTask(tasks, "Pay rent")
        addTask(tasks, "Call Anna")
        // Returns only once both tasks are in the adapter's list, not just stored.
        waitFor { shown(tasks).takeIf { it.size == 2 } }
        return tasks
    }

    private fun addTask(tasks: TasksFragment, text: String) {
        // Fills and saves the editor but does not wait for the store. Callers that need the task
        // wait on stored() or shown().
        tasks.requireView()!!.findViewById<View>(R.id.fab)!!.performClick()
        settle()
        type(tasks, text)
        tap(tasks, "Save")
    }

    private fun nodes(tasks: TasksFragment): List<SemanticsNode> {
        val compose = tasks.requireView()!!.findViewById<ComposeView>(R.id.composeView)!!
        // The ComposeView's first child is the Compose root, which implements ViewRootForTest. The
        // unmerged tree keeps every Text node separate so labels can be matched one by one.
        val root = (compose.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
        // Pre-order, so first() in the callers takes the outermost or earliest node.
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::all)
        return all(root)
    }

    private fun type(tasks: TasksFragment, text: String) {
        // The first node that accepts SetText is taken to be the editor's text field.
        val field = nodes(tasks).first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        settle()
    }

    private fun tap(tasks: TasksFragment, label: String) {
        // Joins the node's texts and needs an exact match, so "Reminders" does not match
        // "Reminders (1)".
        val node = nodes(tasks).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == label }
        // Calls the node's click action directly. The !! fails if the node has none.
        node.config[SemanticsActions.OnClick].action!!()
        settle()
    }

    private fun row(tasks: TasksFragment, text: String): View {
        // Only rows attached to the RecyclerView are searched, so a row that was never laid out is
        // not found.
        val list = tasks.requireView()!!.findViewById<RecyclerView>(R.id.rv_tasks)!!
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.text_view)?.text?.toString() == text }
    }

    private fun app(): Application = RuntimeEnvironment.getApplication()

    /**
     * Robolectric's shadow of the app's AlarmManager, whose scheduledAlarms lists what is now set.
     */
    private fun alarms(): ShadowAlarmManager = shadowOf(app().getSystemService(AlarmManager::class.java))

    private fun ShadowAlarmManager.shadowAlarms() = scheduledAlarms

    private fun clearAlarms() = alarms().scheduledAlarms.forEach {
        // Cancelling through the AlarmManager by each alarm's PendingIntent removes it from the
        // shadow's list.
        app().getSystemService(AlarmManager::class.java)!!.cancel(it.operation!!)
    }

    /**
     * Reads the adapter's submitted list, not the drawn rows, so it changes as soon as a diff is
     * applied.
     */
    private fun shown(tasks: TasksFragment): List<String> =
        tasks.adapter.currentList.map { it.text }

    /**
     * Local time: on Jan 31 at 14:20 it gives Feb 1 at 09:00:00.000, since add() rolls into the
     * next month.
     */
    private fun tomorrowAt(hour: Int): Long = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, 1); set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis

    /** The exact-alarm and notification permissions a user grants. */
    private fun grantReminderPermissions() {
        // POST_NOTIFICATIONS lets the fired reminder post its notification.
        shadowOf(app()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Lets AlarmManager report that exact alarms may be scheduled.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
    }

    private fun addTaskWithReminder(tasks: TasksFragment, text: String = "Pay rent") {
        // Permissions are granted before the editor opens.
        grantReminderPermissions()
        tasks.requireView()!!.findViewById<View>(R.id.fab)!!.performClick()
        settle()
        type(tasks, text)
        addReminderTomorrowAt9Daily(tasks)
        tap(tasks, "Save")
        // Returns once a stored task has [text], so the reminder was saved with it.
        waitFor { stored().takeIf { tasks -> tasks.any { it.text == text } } }
    }

    /**
     * Dialog fragments shown from the tasks page are added to the nav host's child manager, not to
     * the page's own.
     */
    private fun dialogs(tasks: TasksFragment): List<Fragment> =
        navHost(tasks.requireActivity() as MainActivity).childFragmentManager.fragments

    /** Editor's Reminders, the sheet's add button, tomorrow in the date picker, 09:00, daily. */
    private fun addReminderTomorrowAt9Daily(tasks: TasksFragment) {
        // Opens the reminders sheet from the Compose editor.
        tap(tasks, "Reminders")
        val sheet = dialogs(tasks).filterIsInstance<TaskRemindersDF>().single()
        // This button in the sheet opens the reminder creation dialog, found next.
        sheet.requireView().findViewById<View>(R.id.back_button)!!.performClick()
        settle()
        val creation = dialogs(tasks).filterIsInstance<TaskReminderCreationDF>().single()
        // The date card opens the Material date picker.
        creation.requireView().findViewById<View>(R.id.cv_date)!!.performClick()
        settle()
        // The picker is added to the creation dialog's parent manager, not to its child manager.
        val datePicker = creation.parentFragmentManager.fragments.filterIsInstance<MaterialDatePicker<*>>().single()
        // The picker's days are UTC midnights; tomorrow may be on the next month's page.
        val local = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        // A UTC calendar, cleared and set to local tomorrow's year, month and day, gives the exact
        // millis the picker's day item holds.
        val tomorrow = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply {
            clear(); set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH))
        }.timeInMillis
        // Searches every GridView in the picker for an item equal to tomorrow's UTC midnight and
        // returns that grid with the adapter position.
        fun dayCell() = all(datePicker.requireDialog().window!!.decorView).filterIsInstance<GridView>()
            .firstNotNullOfOrNull { grid -> (0 until grid.adapter.count).firstOrNull { grid.adapter.getItem(it) == tomorrow }?.let { grid to it } }
        // When tomorrow is not on the shown month, its page is the next one.
        if (dayCell() == null) {
            datePicker.requireDialog().findViewById<View>(com.google.android.material.R.id.month_navigation_next)!!.performClick()
            settle()
        }
        val (grid, position) = dayCell()!!
        // GridView only has children for visible items, so the child index is the position minus
        // firstVisiblePosition.
        grid.performItemClick(grid.getChildAt(position - grid.firstVisiblePosition), position, 0)
        // Confirms the date and closes the picker.
        datePicker.requireDialog().findViewById<View>(com.google.android.material.R.id.confirm_button)!!.performClick()
        settle()
        pickTime(tasks, 9)
        // Setting isChecked directly makes the reminder repeat, which the tests read as daily.
        creation.requireView().findViewById<CheckBox>(R.id.cb_repeat)!!.isChecked = true
        saveReminderDialog(tasks)
        // The sheet's FAB closes it and returns to the editor for Save.
        sheet.requireView().findViewById<View>(R.id.fab_reminders)!!.performClick()
        settle()
    }

    private fun pickTime(tasks: TasksFragment, hour: Int) {
        // The time card belongs to the creation dialog now open, which single() requires to be the
        // only one.
        val creation = dialogs(tasks).filterIsInstance<TaskReminderCreationDF>().single()
        creation.requireView().findViewById<View>(R.id.cv_time)!!.performClick()
        settle()
        val timePicker = creation.parentFragmentManager.fragments.filterIsInstance<MaterialTimePicker>().single()
        // Hour and minute are set on the picker directly instead of by dragging the dial.
        timePicker.hour = hour
        timePicker.minute = 0
        // The OK button hands the time back to the creation dialog.
        timePicker.requireDialog().findViewById<View>(com.google.android.material.R.id.material_timepicker_ok_button)!!.performClick()
        settle()
    }

    private fun saveReminderDialog(tasks: TasksFragment) {
        dialogs(tasks).filterIsInstance<TaskReminderCreationDF>().single()
            .requireView().findViewById<View>(R.id.button)!!.performClick()
        settle()
    }

    /**
     * Takes the list's first child, which is the only reminder in these tests.
     */
    private fun reminderRow(tasks: TasksFragment): View =
        dialogs(tasks).filterIsInstance<TaskRemindersDF>().single()
            .requireView().findViewById<RecyclerView>(R.id.reminder_list)!!.getChildAt(0)

    /** A finger held on the row: down, the long-press time, up. */
    private fun longPress(tasks: TasksFragment, text: String) {
        // Rows still moving after a removal are let settle first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        // The row's left and top are relative to this list, so its centre is in the list's own
        // coordinates.
        val list = tasks.requireView()!!.findViewById<RecyclerView>(R.id.rv_tasks)!!
        val card = row(tasks, text)
        val x = card.left + card.width / 2f
        val y = card.top + card.height / 2f
        val down = SystemClock.uptimeMillis()
        // The down event goes to the list, which passes it to the row under (x, y).
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        // One second of looper time is longer than the platform's long-press timeout, so the long
        // press fires before the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        val up = SystemClock.uptimeMillis()
        // The up event keeps the down time, so the two events form one gesture.
        list.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, x, y, 0))
        settle()
    }

    /**
     * Pre-order walk of the view and all its descendants, hidden ones included.
     */
    private fun all(v: View): List<View> =
        listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
}
