/*
 * Drives the settings screens through Robolectric as a user would, then checks what the app stored
 * in the SharedPreferences it gets from Koin under the names "MainSettings", "EditorSettings" and
 * "TasksReminders". Rows are found by their visible text in the settings RecyclerView: row() waits
 * until a title appears, laidOut() forces a layout tall enough to hold every row, and click() and
 * choose() press the first clickable view and then idle the looper. Some writes and list diffs
 * finish off the main thread, so checks that follow them go through await(), which fails the test
 * if waitUntil reports that the condition never held. The activity field is set by openSettings()
 * and must be set before current(), string() or row() run. The dark-theme test reassigns it after
 * the activity is recreated.
 */
package com.gv.notes.settings

import android.content.DialogInterface
import android.content.SharedPreferences
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.gv.notes.settings.ui.notes.NotesStyleSettingsFragment
import com.skydoves.colorpickerview.ColorPickerView
import com.gv.notes.settings.ui.tasks.TasksStyleSettingsFragment
import com.gv.notes.settings.ui.tasks.TaskReminderNotificationIconSelectorDF
import com.gv.notes.note_editor.ui.editor_sessions.EditorSessionsFragment
import android.widget.Spinner
import android.widget.ImageButton
import org.json.JSONObject
import org.robolectric.shadows.ShadowDialog
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatDelegate
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import android.graphics.Color
import androidx.viewpager2.widget.ViewPager2
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.shadows.ShadowPopupMenu
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.gv.notes.AppLaunch
import com.gv.notes.MainActivity
import com.gv.notes.R
import com.gv.notes.main.ui.MainFragment
import com.gv.notes.settings.ui.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

class SettingsTest : AppLaunch() {
    /**
     * Read by every helper through current() and string(), so any test must call openSettings()
     * first, or reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var activity: MainActivity

    /** Opens settings as the main menu's settings item does. */
    private fun openSettings(): SettingsFragment {
        // start() comes from AppLaunch, and get() yields the MainActivity that later helpers reach
        // through the field.
        activity = start().get()
        openSettings(activity)
        // The cast throws ClassCastException if navigation did not land on the settings
        // destination.
        return current() as SettingsFragment
    }

    /**
     * The nav host's primary navigation fragment is the destination now shown. The !! throws if
     * nothing is shown yet.
     */
    private fun current(): Fragment = navHost(activity).childFragmentManager.primaryNavigationFragment!!

    private fun string(id: Int) = activity.getString(id)

    /**
     * Depth-first: each TextView gives its text, each ViewGroup gives its children's texts in
     * child order, and any other view gives nothing. So titles, values and descriptions all land
     * in one flat list.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The settings list, or the style list on a style screen. */
    private fun list(): RecyclerView = find<RecyclerView>(current().requireView())!!

    /**
     * Pre-order walk: the view first, then each child's subtree in child order. Hidden views are
     * included, so callers that care check isShown or visibility themselves.
     */
    private fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /**
     * Because all() is pre-order, the outermost and earliest match wins. The result is null when
     * none exists.
     */
    private inline fun <reified T : View> find(view: View): T? = all(view).filterIsInstance<T>().firstOrNull()

    /** Picks [color] in the colour picker dialog now showing and confirms it. */
    private fun pickColor(color: Int) {
        // The colour picker must be the most recently shown dialog, or the cast or the next lookup
        // fails.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        find<ColorPickerView>(dialog.window!!.decorView)!!.selectByHsvColor(color)
        // The positive button applies the selection, and the idle lets its listener and the
        // resulting write run.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    /** The list laid out tall enough to hold every row. */
    private fun laidOut(): RecyclerView = list().apply {
        // 20000 px of exact height makes the RecyclerView bind and place every row, not only those
        // that fit a screen, so rows far down the list can be found. The list is measured again on
        // each call, so rows added by a later data change get views too.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
    }

    /**
     * Holds every text in the list, not only titles, so `title in titles()` also holds when a
     * value or description matches.
     */
    private fun titles(): List<String> = texts(laidOut())

    /** The settings row showing [title]. */
    private fun row(title: String): View {
        // The list's diff runs off the main thread, so the new rows may come a moment later.
        await { title in titles() }
        // Laid out again after the wait, so the row that made the condition true has a view to
        // return.
        val rv = laidOut()
        // Takes the first child whose texts include the title. A title that only appears in a
        // later row's description would match the earlier row if that row held it too.
        return (0 until rv.childCount).map { rv.getChildAt(it) }.first { title in texts(it) }
    }

    /** The first view of [view] (itself included) that takes clicks. */
    private fun clickable(view: View): View? = if (view.hasOnClickListeners()) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it)) } }

    private fun click(title: String) {
        // clickable() checks the row itself before its children, so a clickable row wins over its
        // inner buttons. The !! throws if no view in the row takes clicks.
        clickable(row(title))!!.performClick()
        idle()
    }

    /** Opens the dropdown row [title] and picks [choice] in its popup. */
    private fun choose(title: String, choice: String) {
        click(title)
        // The dropdown is a PopupMenu, so the latest popup Robolectric has seen is the one just
        // opened by the click.
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        // Matches the item's title exactly against [choice]. first() throws NoSuchElementException
        // when no item has that title.
        val item = (0 until menu.size()).map { menu.getItem(it) }.first { it.title == choice }
        // Runs the chosen item's click handling as a tap would. Flags 0 leave the menu's default
        // closing behaviour.
        menu.performIdentifierAction(item.itemId, 0)
        idle()
    }

    /**
     * Resolves the SharedPreferences bound in Koin under the named qualifier. The lookup throws if
     * no such definition exists.
     */
    private fun prefs(name: String): SharedPreferences = GlobalContext.get().get(named(name))

    /** Idles the main looper until [done] holds, for work the app runs on Dispatchers.IO. */
    private fun await(done: () -> Boolean) {
        // A condition that never holds fails here, at the call site, instead of leaving a later
        // assertion to fail.
        assertTrue(waitUntil(done))
    }

    private fun back() {
        // Dispatches back through the activity's OnBackPressedDispatcher, so the navigation
        // component pops one destination per call.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
    }

    @Test
    fun browseSectionsAndBack() {
        openSettings()
        // The top-level list holds the General section.
        assertTrue(titles().contains(string(R.string.ml_general)))
        click(string(R.string.ml_general))
        // The App theme row exists only inside General, so finding it shows the section opened.
        row(string(R.string.ml_app_theme))
        back()
        // Back returned to the top level, where the Sync row is listed again.
        row(string(R.string.ml_sync))
        // An about row's tap shows its own description.
        click(string(R.string.ml_about_app))
        click(string(R.string.ml_for_pda))
        // Needs an exact text match on a visible TextView, so a collapsed description whose view
        // stays in the row does not count.
        fun shown(text: Int) = all(laidOut()).any { it is TextView && it.text == string(text) && it.visibility == View.VISIBLE }
        // Only the tapped row's description is visible. The other about row's description stays
        // hidden.
        await { shown(R.string.ml_for_pda_desc) && !shown(R.string.ml_github_desc) }
        back()
        // The first back leaves the about section and the second leaves settings, which leaves the
        // main screen current.
        back()
        assertTrue(current() is MainFragment)
    }

    @Test
    fun darkThemeIsStoredAndNightModeFollows() {
        openSettings()
        click(string(R.string.ml_general))
        choose(string(R.string.ml_app_theme), string(R.string.ml_app_theme_dark))
        // The dark choice is stored as the string "dark".
        assertEquals("dark", prefs("MainSettings").getString("appTheme", null))
        // AppCompatDelegate's default night mode is process-wide, so it follows the stored theme
        // at once.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // The app comes back dark, and the row's value is drawn light on it.
        activity = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single() as MainActivity
        val value = all(row(string(R.string.ml_app_theme))).filterIsInstance<TextView>().first { it.text == string(R.string.ml_app_theme_dark) }
        // Color.luminance returns 0 for black up to 1 for white, so more than 0.5 means the text
        // is drawn light.
        val luminance = Color.luminance(value.currentTextColor)
        // The night mode is reset before the assertion so that a failure does not leave the
        // process-wide dark mode set for later tests.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        assertTrue(luminance > 0.5f)
    }

    @Test
    fun uncheckingTasksLeavesTheNotesTabOnly() {
        openSettings()
        click(string(R.string.ml_general))
        click(string(R.string.ml_main_screen_tabs))
        val tabs = current().requireView()
        // Finds the tab list's row that shows the tasks tab name.
        val tasksRow = (tabs.findViewById<RecyclerView>(R.id.rv_recycler_view)!!).let { rv ->
            (0 until rv.childCount).map { rv.getChildAt(it) }.first { string(R.string.tasks) in texts(it) }
        }
        // Toggles that row's checkbox, which unchecks the tasks tab.
        tasksRow.findViewById<CompoundButton>(2131296988)!!.performClick()
        // Confirms the tab choice, which returns to the settings screen, as the next wait expects.
        tabs.findViewById<View>(R.id.add_btn)!!.performClick()
        await { current() is SettingsFragment }
        // With the tasks tab unchecked, only "notes" is stored.
        assertEquals("notes", prefs("MainSettings").getString("mainScreenTabs", null))
        back()
        back()
        // Two backs reach the main screen, whose pager must now hold a single page.
        val pager = mainFragment(activity).requireView().findViewById<ViewPager2>(2131297105)!!
        assertEquals(1, pager.adapter!!.itemCount)
    }

    @Test
    fun editorAndAutosaveOptionsAreStored() {
        openSettings()
        click(string(R.string.ml_notes))
        click(string(R.string.ml_note_editor))
        click(string(R.string.ml_read_only_mode))
        // The read-only switch defaults to false, so one click stores true.
        assertTrue(prefs("EditorSettings").getBoolean("readOnlyMode", false))
        click(string(R.string.ml_autosave))
        click(string(R.string.ml_autosave_notes))
        choose(string(R.string.ml_autosave_new_notes), string(R.string.ml_save_mode_3))
        // The autosave-notes switch is read with a default of true, and one click turns it off.
        assertEquals(false, prefs("EditorSettings").getBoolean("autosaveNotes", true))
        // The third save-mode choice is stored as the string "3".
        assertEquals("3", prefs("EditorSettings").getString("autosaveNewNotes", null))
    }

    @Test
    fun trashCanBeTurnedOff() {
        openSettings()
        click(string(R.string.ml_notes))
        click(string(R.string.ml_notes_trash_enabled))
        // Waits for the stored flag instead of reading it right after the click, since the write
        // may land later.
        await { !prefs("MainSettings").getBoolean("notesTrashEnabled", true) }
    }

    @Test
    fun notesStyleColourAndMarginsChangeThePreviewAndTheStoredStyleThenReset() {
        openSettings()
        click(string(R.string.ml_notes))
        click(string(R.string.ml_notes_style))
        // 0xFF3366CC as an Int is -13408564, the decimal the later substring checks look for in
        // the stored JSON.
        val color = 0xFF3366CC.toInt()
        click(string(R.string.normal_background_color))
        pickColor(color)
        // Held after the picker closes so its binding can be read while the style screen stays
        // open.
        val style = current() as NotesStyleSettingsFragment
        // The preview follows once the write's change notice has come.
        await { prefs("MainSettings").getString("notesStyle", null)?.contains("$color") == true && style.binding!!.cardView.cardBackgroundColor.defaultColor == color }
        // Each save reloads the rows a moment later, margins closed, so they are opened once that has come.
        await {
            if (all(laidOut()).none { it.id == R.id.styleMarginTopInput && it.isShown }) {
                click(string(R.string.internal_margins))
                // About half a second of real sleep and looper idling lets the reload that follows
                // a save land before the section is checked and clicked again.
                repeat(25) { Thread.sleep(20); idle() }
            }
            all(laidOut()).any { it.id == R.id.styleMarginTopInput && it.isShown }
        }
        // Typing 12 into the shown top-margin field stores it without any further confirmation.
        all(laidOut()).first { it.id == R.id.styleMarginTopInput && it.isShown }.let { (it as EditText).setText("12") }
        idle()
        val stored = JSONObject(prefs("MainSettings").getString("notesStyle", null)!!)
        // internalMargins is a comma-separated string, and index 1 holds the top value, here "12".
        assertEquals("12", stored.getString("internalMargins").split(",")[1])
        // The preview's top padding is 12 times the display density truncated to an Int, so at
        // density 1.0 it is 12 px.
        assertEquals(12 * activity.resources.displayMetrics.density.toInt(), style.binding!!.cardView.contentPaddingTop)
        // A step tap on an emptied field does nothing.
        all(laidOut()).first { it.id == R.id.styleMarginTopInput && it.isShown }.let { (it as EditText).setText(""); it.parent as View }
            .findViewById<View>(R.id.styleMarginTopMinus)!!.performClick()
        // Toolbar item 1 opens the dialog that the next line reads as the latest dialog.
        style.binding!!.toolbar.menu.performIdentifierAction(1, 0)
        idle()
        val reset = ShadowDialog.getLatestDialog() as AlertDialog
        (0..2).forEach { reset.listView.performItemClick(reset.listView.getChildAt(it) ?: View(activity), it, it.toLong()) }
        // Confirms with the first three list entries clicked. A bare View stands in for an entry
        // whose child the list has not created, since performItemClick needs a view.
        reset.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The reset drops the picked colour from the stored style.
        await { prefs("MainSettings").getString("notesStyle", null)?.contains("$color") == false }
        // The theme switch shows the dark side's rows.
        style.binding!!.toolbar.menu.performIdentifierAction(0, 0)
        // The day-colours row appears once the other theme side is listed.
        await { string(R.string.day_colors) in titles() }
    }

    @Test
    fun tasksStyleColourChangesThePreviewAndTheStoredStyleThenMarginsReset() {
        openSettings()
        click(string(R.string.ml_tasks))
        click(string(R.string.ml_tasks_style))
        // 0xFF993366 as an Int is -6737050, the decimal searched for in the stored JSON.
        val color = 0xFF993366.toInt()
        click(string(R.string.bg_color_from_style_editor))
        pickColor(color)
        val style = current() as TasksStyleSettingsFragment
        // Both the stored style and the preview card's background must take the picked colour.
        await { prefs("MainSettings").getString("tasksStyle", null)?.contains("$color") == true && style.binding.cardView.cardBackgroundColor.defaultColor == color }
        style.binding.toolbar.menu.performIdentifierAction(R.id.action_reset_global, 0)
        // The global reset stores every margin as "0,0,0,0".
        await { prefs("MainSettings").getString("tasksStyle", null)?.contains("0,0,0,0") == true }
        val stored = JSONObject(prefs("MainSettings").getString("tasksStyle", null)!!)
        assertEquals("0,0,0,0", stored.getString("externalMargins"))
        // The preview follows the zeroed margins, with no top padding and no start margin on the
        // card.
        assertEquals(0, style.binding.cardView.contentPaddingTop)
        assertEquals(0, (style.binding.cardView.layoutParams as ViewGroup.MarginLayoutParams).marginStart)
        // The reset dialog's "all but colors" and "light colors" bring the margins back and drop the colour.
        style.binding.toolbar.menu.performIdentifierAction(1, 0)
        idle()
        // Toolbar item 1 shows this reset dialog, which offers the choices the comment above
        // names.
        val reset = ShadowDialog.getLatestDialog() as AlertDialog
        (0..1).forEach { reset.listView.performItemClick(reset.listView.getChildAt(it) ?: View(activity), it, it.toLong()) }
        // Confirms with the first two list entries clicked, as the comment above describes.
        reset.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The preview keeps showing the light side, and the next change stores the light colours.
        await { prefs("MainSettings").getString("tasksStyle", null)!!.let { !it.contains("0,0,0,0") && !it.contains("$color") } &&
            style.binding.cardView.cardBackgroundColor.defaultColor == 0xFFEDEDED.toInt() }
        // A second colour pick after the reset writes the whole style again.
        click(string(R.string.bg_color_from_style_editor))
        pickColor(color)
        await { prefs("MainSettings").getString("tasksStyle", null)!!.contains("$color") }
        // The stored light text colour is opaque black.
        assertEquals(0xFF000000.toInt(), JSONObject(prefs("MainSettings").getString("tasksStyle", null)!!).getJSONObject("textColor").getInt("lightColor"))
        // The theme switch shows the dark side's rows.
        style.binding.toolbar.menu.performIdentifierAction(0, 0)
        // The theme-dependent row appears once the other theme side is listed.
        await { string(R.string.theme_dependent_false) in titles() }
        // The toolbar's up arrow leaves the screen.
        all(style.binding.toolbar).first { it is ImageButton }.performClick()
        idle()
        // The up arrow returns to the settings list.
        assertTrue(current() is SettingsFragment)
    }

    @Test
    fun wordCounterTypeAndTextSizeAreStored() {
        openSettings()
        click(string(R.string.ml_notes))
        click(string(R.string.ml_note_editor))
        click(string(R.string.ml_word_counter))
        // Selects the spinner's third entry, which the next wait expects to be stored as "words".
        find<Spinner>(row(string(R.string.word_counter_visibility_preview_name)))!!.setSelection(2)
        // Lays the list out again so the spinner's change can show before the waits.
        laidOut()
        await { prefs("EditorSettings").getString("noteEditorCounter", null) == "words" }
        await { all(laidOut()).any { it.id == R.id.styleSizePlus && it.isShown } }
        all(row(string(R.string.text_size_name))).first { it.id == R.id.styleSizePlus }.performClick()
        // The counter params are comma-separated, and index 2 holds the text size. One plus step
        // leads to "15".
        await { prefs("EditorSettings").getString("noteEditorCounterParams", null)?.split(",")?.get(2) == "15" }
        // The background colour row picks the counter card's background.
        choose(string(R.string.note_wordcounter_backgroundcolor_name), string(R.string.settings_light_colors))
        pickColor(0xFF3366CC.toInt())
        // Index 3 of the counter params holds the background colour, stored as the decimal Int
        // -13408564.
        await { prefs("EditorSettings").getString("noteEditorCounterParams", null)?.split(",")?.get(3) == "${0xFF3366CC.toInt()}" }
    }

    @Test
    fun anotherReminderIconIsStored() {
        openSettings()
        click(string(R.string.ml_tasks))
        click(string(R.string.ml_task_reminder_notification_icon))
        // The icon selector is a dialog fragment added to the nav host's child manager. single()
        // fails if none or several are present.
        val dialog = navHost(activity).childFragmentManager.fragments.filterIsInstance<TaskReminderNotificationIconSelectorDF>().single()
        val icons = find<RecyclerView>(dialog.requireView())!!
        // The icon list fills after the dialog opens, so the test waits for all six icons.
        await { icons.childCount == 6 }
        icons.getChildAt(2).performClick()
        // Tapping the third icon stores that icon's resource id, compared here to a fixed number.
        await { prefs("TasksReminders").getInt("taskReminderNotificationIconResId", 0) == 2131230921 }
        // Choosing an icon also dismisses the dialog.
        await { !dialog.isAdded }
    }

    @Test
    fun unfinishedSessionsOpensTheSessionsScreen() {
        openSettings()
        click(string(R.string.ml_notes))
        click(string(R.string.ml_note_editor))
        click(string(R.string.ml_unfinished_sessions_screen))
        // The unfinished-sessions row navigates to the editor sessions screen.
        await { current() is EditorSessionsFragment }
    }
}
