/*
 * Drives the PIN, hidden-notes and quick-access paths from the settings screen, on a
 * w400dp-h1200dp screen. Notes are inserted and read back through NoteRepository, run blocking on
 * Dispatchers.IO. Preferences come from the MainSettings SharedPreferences, and the screen in
 * front is taken to be the nav host's primary navigation fragment. The PIN pad is pressed key by
 * key in ValreVanAuthFragment, and the hidden list is read from ValreVanFragment's adapter
 * snapshot. Helpers wait on conditions with waitUntil because navigation and database writes land
 * some time after the clicks.
 */
package com.gv.notes.hidden

import android.content.Context
import app.noteslist.ValreVanListFragment
import com.gv.notes.note_editor.ui.NoteEditorFragment
import androidx.core.os.bundleOf
import com.gv.notes.notes.ui.dialog_fragments.NewFolderDF
import com.gv.notes.notes.ui.dialog_fragments.MoveDF
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import android.widget.EditText
import android.view.ViewConfiguration
import android.view.MotionEvent
import android.os.SystemClock
import android.os.Looper
import android.content.DialogInterface
import android.content.SharedPreferences
import android.hardware.biometrics.BiometricManager
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.gv.notes.AppLaunch
import com.gv.notes.MainActivity
import com.gv.notes.R
import com.gv.notes.notes.ui.hidden_notes.ValreVanAuthFragment
import com.gv.notes.notes.ui.hidden_notes.ValreVanFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import notes.model.NoteRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog

/** The PIN from settings, unlocking hidden notes, quick access, the hidden list. */
@Config(qualifiers = "w400dp-h1200dp")
class HiddenNotesTest : AppLaunch() {
    private fun prefs(): SharedPreferences = GlobalContext.get().get(named("MainSettings"))

    /**
     * Runs a repository call to completion on the IO dispatcher, so tests can set up and check
     * rows synchronously.
     */
    private fun <T> db(block: suspend NoteRepository.() -> T): T =
        runBlocking(Dispatchers.IO) { GlobalContext.get().get<NoteRepository>().block() }

    private fun current(activity: MainActivity): Fragment = navHost(activity).childFragmentManager.primaryNavigationFragment!!

    /**
     * Walks a view and all of its descendants depth-first, parent first. It is used to find texts
     * and switches inside rows.
     */
    private fun views(view: View): Sequence<View> =
        if (view is ViewGroup) sequenceOf(view) + (0 until view.childCount).asSequence().flatMap { views(view.getChildAt(it)) }
        else sequenceOf(view)

    /** The settings row showing [title] (the main menu's settings item opens this screen). */
    private fun settingsRow(activity: MainActivity, title: String): View {
        val list = current(activity).requireView().findViewById<RecyclerView>(R.id.items)!!
        waitUntil { views(list).any { it is TextView && it.text == title } }
        // Only laid-out children of the list are searched, so a row below the screen's height is
        // not found. If several rows hold the title, the last one is taken.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .last { row -> views(row).any { it is TextView && it.text == title } }
    }

    private fun openNotesSettings(activity: MainActivity) {
        openSettings(activity)
        settingsRow(activity, "Notes").performClick()
        idle()
    }

    private fun typePin(activity: MainActivity, pin: String) {
        val keys = listOf(R.id.pinKey0, R.id.pinKey1, R.id.pinKey2, R.id.pinKey3, R.id.pinKey4,
            R.id.pinKey5, R.id.pinKey6, R.id.pinKey7, R.id.pinKey8, R.id.pinKey9)
        for (digit in pin) {
            // The pad is fetched again for each digit, because after a complete PIN the current
            // fragment can change. The cast throws if the screen is no longer a pad.
            val pad = current(activity) as ValreVanAuthFragment
            // digit - '0' turns a character into an index, for example '7' - '0' = 7, which gives
            // pinKey7. A non-digit character gives a wrong index.
            pad.requireView().findViewById<View>(keys[digit - '0'])!!.performClick()
            // Short idles with sleeps let each key press's work finish before the next key is
            // pressed.
            repeat(10) { idle(); Thread.sleep(5) }
        }
    }

    private fun hiddenTitles(activity: MainActivity, count: Int): List<String> {
        // The safe cast lets the wait run while the pad is still showing. The wait ends once the
        // hidden list's adapter holds count items.
        waitUntil { (current(activity) as? ValreVanFragment)?.getAdapter()?.itemCount == count }
        val list = current(activity) as ValreVanFragment
        return list.getAdapter().snapshot().items.map { it.title }
    }

    /**
     * Stores the PIN and switches protection on. commit = true writes synchronously, so the app
     * reads the values at once.
     */
    private fun usePin(pin: String) = prefs().edit(commit = true) {
        putString("valreVanPinCode", pin)
        putBoolean("valreVanUseAuth", true)
    }

    @Test
    fun aPinIsSetFromSettingsEnteredTwiceAndAMismatchIsRefused() {
        val activity = start().get()
        openNotesSettings(activity)
        // With no PIN yet, turning the protection on asks for a new one.
        views(settingsRow(activity, "Protect with a PIN code")).first { it is CompoundButton }.performClick()
        waitUntil { current(activity) is ValreVanAuthFragment }

        // The first entry sets a new PIN. A different second entry is refused with "Wrong PIN".
        // Entering 1234 twice then stores it and leaves the pad.
        typePin(activity, "1234")
        typePin(activity, "5678")
        val status = current(activity).requireView().findViewById<TextView>(R.id.tvStatus)!!
        assertEquals("Wrong PIN", status.text.toString())
        assertEquals(View.VISIBLE, status.visibility)
        typePin(activity, "1234")
        typePin(activity, "1234")

        assertEquals("1234", prefs().getString("valreVanPinCode", null))
        assertTrue(prefs().getBoolean("valreVanUseAuth", false))
        assertFalse(current(activity) is ValreVanAuthFragment)
    }

    @Test
    fun changingThePinAsksForTheOldOneFirst() {
        val activity = start().get()
        usePin("1234")
        openNotesSettings(activity)
        settingsRow(activity, "Set or change the PIN code").performClick()
        waitUntil { current(activity) is ValreVanAuthFragment }

        // The old PIN is entered first, then the new one twice.
        typePin(activity, "1234")
        typePin(activity, "4321")
        typePin(activity, "4321")

        assertEquals("4321", prefs().getString("valreVanPinCode", null))
    }

    @Test
    fun turningThePinSwitchOffAsksForThePin() {
        val activity = start().get()
        usePin("1234")
        openNotesSettings(activity)
        views(settingsRow(activity, "Protect with a PIN code")).first { it is CompoundButton }.performClick()
        waitUntil { current(activity) is ValreVanAuthFragment }

        // One correct entry of the current PIN is expected to switch valreVanUseAuth off.
        typePin(activity, "1234")

        assertFalse(prefs().getBoolean("valreVanUseAuth", true))
    }

    @Test
    fun hiddenNotesOpenFromSettingsWithTheRightPinOnly() {
        // Inserted before launch as a plain note, so it shows on the main list and can be hidden
        // through selection there.
        val secret = db { insertNote(title = "Secret") }
        val activity = start().get()
        usePin("1234")
        val page = mainFragment(activity).childFragmentManager.fragments.first { it is ValreVanListFragment } as ValreVanListFragment
        val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        waitUntil { list.childCount == 1 }
        longPress(list.getChildAt(0))
        val hide = page.requireView().findViewById<View>(R.id.llHide)!!
        assertEquals(View.VISIBLE, hide.visibility)
        hide.performClick()
        // Polls the repository until the row's hidden flag is set.
        waitUntil { db { getNoteById(secret)!!.isHidden } }
        openNotesSettings(activity)
        settingsRow(activity, "Hidden notes").performClick()
        waitUntil { current(activity) is ValreVanAuthFragment }

        // A wrong PIN keeps the pad in front, and only 1234 then opens the list.
        typePin(activity, "1111")
        assertTrue(current(activity) is ValreVanAuthFragment)
        typePin(activity, "1234")

        assertEquals(listOf("Secret"), hiddenTitles(activity, 1))
    }

    @Test
    fun biometricsUnlockHiddenNotes() {
        val activity = start().get()
        usePin("1234")
        db { insertNote(title = "Secret", isHidden = true) }
        // The shadow BiometricManager reports that it can authenticate with strong biometrics or
        // device credential. The test then waits for a prompt instead of typing a PIN.
        Shadow.extract<ShadowBiometricManager>(activity.getSystemService(Context.BIOMETRIC_SERVICE)).apply {
            setCanAuthenticate(true)
            setAuthenticatorType(BiometricManager.Authenticators.BIOMETRIC_STRONG or BiometricManager.Authenticators.DEVICE_CREDENTIAL)
        }
        openNotesSettings(activity)
        settingsRow(activity, "Hidden notes").performClick()
        waitUntil { ShadowBiometricPrompt.getCurrentPrompt() != null }

        // A successful authentication alone opens the hidden list.
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()

        assertEquals(listOf("Secret"), hiddenTitles(activity, 1))
        // The hidden list's sort item opens the sorting dialog.
        (current(activity) as ValreVanFragment).binding!!.toolbar.menu.performIdentifierAction(R.id.menuSortingNotes, 0)
        idle()
        assertEquals(R.id.sortingMainFragment, navHost(activity).navController.currentDestination!!.id)
    }

    @Test
    fun quickAccessChosenInSettingsOpensHiddenNotesOnAFabLongPress() {
        val activity = start().get()
        db { insertNote(title = "Secret", isHidden = true) }
        openNotesSettings(activity)
        settingsRow(activity, "Quick access").performClick()
        waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.listView != null }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // List item 0 is checked and confirmed. The FAB long press below is then expected to open
        // the hidden list.
        dialog.listView.performItemClick(null, 0, 0)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Two back presses return from the settings screens to the main screen.
        repeat(2) {
            activity.onBackPressedDispatcher.onBackPressed()
            idle()
        }

        mainFragment(activity).requireView().findViewById<View>(R.id.fab)!!.performLongClick()
        waitUntil { current(activity) is ValreVanFragment }

        assertEquals(listOf("Secret"), hiddenTitles(activity, 1))
    }
    /**
     * Searches ids 0 through 20 only, and the first note with that title wins. Notes with higher
     * ids are never found.
     */
    private fun noteTitled(title: String) = db { (0L..20L).mapNotNull { getNoteById(it) }.firstOrNull { it.title == title } }

    /** A long press on the card, as recyclerview-selection starts a selection. */
    private fun longPress(view: View) {
        val list = view.parent as RecyclerView
        // The touch point is 4 px inside the card's top-left corner, in the list's coordinates.
        val x = view.left + 4f
        val y = view.top + 4f
        val time = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        // With the finger down, the main looper advances past the long-press timeout plus 100 ms,
        // so the hold counts as a long press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100L))
        // ACTION_UP keeps the same down time as ACTION_DOWN, so both events belong to one gesture.
        list.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    @Test
    fun showBringsANoteBackAndTakesItOffTheHiddenList() {
        val activity = start().get()
        db { insertNote(title = "Secret", isHidden = true) }
        openNotesSettings(activity)
        settingsRow(activity, "Hidden notes").performClick()
        assertEquals(listOf("Secret"), hiddenTitles(activity, 1))

        val hidden = current(activity) as ValreVanFragment
        longPress(hidden.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.getChildAt(0))
        // In the hidden list, the assertions show this action mode button brings the note back.
        val show = hidden.actionMode!!.getHideButton()
        // Drawn at the bottom of the list while the note is selected.
        assertTrue(show.isShown && show.width > 0 && show.height > 0)
        show.performClick()
        waitUntil { hidden.getAdapter().itemCount == 0 }

        assertFalse(noteTitled("Secret")!!.isHidden)
        assertEquals(0, hidden.getAdapter().itemCount)
    }

    @Test
    fun notesAndFoldersMadeInHiddenNotesAreHidden() {
        val activity = start().get()
        // One hidden note and one plain note. Only the hidden one is expected in the list.
        db { insertNote(title = "Secret", isHidden = true); insertNote(title = "Plain") }
        openNotesSettings(activity)
        settingsRow(activity, "Hidden notes").performClick()
        assertEquals(listOf("Secret"), hiddenTitles(activity, 1))

        val hidden = current(activity) as ValreVanFragment
        longPress(hidden.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!.getChildAt(0))
        assertTrue(hidden.selectionTracker!!.hasSelection())
        // The move dialog, and then its new-folder card, put NewFolderDF on top. Each dialog is
        // found as the last fragment of its type in the nav host.
        hidden.actionMode!!.getMoveButton().performClick()
        idle()
        val move = navHost(activity).childFragmentManager.fragments.last { it is MoveDF } as MoveDF
        move.requireDialog().findViewById<View>(R.id.newFolderCard)!!.performClick()
        idle()
        val create = navHost(activity).childFragmentManager.fragments.last { it is NewFolderDF } as NewFolderDF
        create.requireDialog().findViewById<EditText>(R.id.etText)!!.setText("Vault")
        create.requireDialog().findViewById<View>(R.id.btnCreate)!!.performClick()
        waitUntil { noteTitled("Vault") != null }

        // A folder created from the hidden list must itself be hidden.
        assertTrue(noteTitled("Vault")!!.run { isFolder && isHidden })

        // Closes the move dialog to get back to the hidden list.
        move.requireDialog().onBackPressed()
        idle()
        hidden.requireView().findViewById<View>(R.id.fab)!!.performClick()
        idle()
        val editor = current(activity)
        // The hidden list's FAB opens the editor with isNoteHidden set in its arguments.
        assertTrue(editor is NoteEditorFragment && editor.requireArguments().getBoolean("isNoteHidden"))
        editor.requireView().findViewById<EditText>(R.id.note_text)!!.setText("Made in hidden notes")
        // About a second of idling lets the editor's autosave run before the back press.
        repeat(10) { idle(); Thread.sleep(100) }
        activity.onBackPressedDispatcher.onBackPressed()
        // The new note has no title, so noteTitled("") is what finds it.
        waitUntil { noteTitled("") != null }
        assertTrue(noteTitled("")!!.isHidden)
    }
}
