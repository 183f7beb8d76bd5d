/*
 * Robolectric tests of the notes page on the main screen, driven as a user would drive it. Most
 * tests seed notes through the Koin NoteRepository before launch, start MainActivity with `open`
 * and keep its controller so that `closeApp` can tear the screens down. Taps and long presses are
 * sent as real MotionEvents at the centre of each card, and the main looper clock is advanced so
 * that the long-press timer fires. Background work reaches the UI through `settle` and
 * `waitUntil`. Results are checked on views, on the navigation back stack, in the "MainSettings"
 * preferences, in WorkManager and on database rows found by title.
 */
package com.gv.notes.notes

import android.content.Intent
import android.content.SharedPreferences
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.provider.Settings
import com.gv.notes.main.ui.AppChangelogDF
import logging.Logger2
import android.view.ViewConfiguration
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.edit
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.noteslist.ValreVanListFragment
import com.gv.notes.AppLaunch
import com.gv.notes.MainActivity
import com.gv.notes.R
import com.gv.notes.main.ui.SortingTypeDF
import com.gv.notes.notes.data.database.Note
import com.gv.notes.notes.ui.BaseNotesFragment
import com.gv.notes.notes.ui.dialog_fragments.MoveDF
import com.gv.notes.notes.ui.dialog_fragments.NewFolderDF
import com.gv.notes.notes.ui.folder_viewer.FolderViewerFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import notes.model.NoteRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The notes page on the main screen, driven as a user does. */
class NotesListTest : AppLaunch() {
    /**
     * Both getters resolve from Koin on every access, so each use gets the instance registered for
     * the current app start.
     */
    private val repo get() = GlobalContext.get().get<NoteRepository>()
    private val settings get() = GlobalContext.get().get<SharedPreferences>(named("MainSettings"))

    /**
     * Blocks the test thread until the repository call finishes on the IO dispatcher.
     */
    private fun <T> db(block: suspend NoteRepository.() -> T): T = runBlocking(Dispatchers.IO) { repo.block() }

    /**
     * Six rounds of idle and an 80 ms sleep, about 480 ms in all, give work on other threads time
     * to post back to the main looper. The last `idle` runs whatever the final sleep left queued.
     */
    private fun settle() = repeat(6) { idle(); Thread.sleep(80) }.also { idle() }

    /**
     * Order matters. While all four cards are still laid out, `shows(rv, "Milk")` is false,
     * because the child count 4 differs from 1.
     */
    private fun shows(rv: RecyclerView, vararg expected: String) =
        rv.childCount == expected.size && titles(rv) == expected.toList()

    /**
     * `first` throws if the main fragment has no child list page yet.
     */
    private fun page(activity: MainActivity) =
        mainFragment(activity).childFragmentManager.fragments.first { it is ValreVanListFragment } as ValreVanListFragment

    /**
     * Reads each laid-out child's noteContent text in child order, which is the order on screen.
     */
    private fun titles(rv: RecyclerView) =
        (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.noteContent)!!.text.toString() }

    private fun card(rv: RecyclerView, title: String) =
        (0 until rv.childCount).map { rv.getChildAt(it) }.first { it.findViewById<TextView>(R.id.noteContent)!!.text.toString() == title }

    private fun longPress(rv: RecyclerView, title: String) =
        press(rv, title, ViewConfiguration.getLongPressTimeout() + 100L)

    /** A short tap on the card, as a finger gives it: the selection takes it while one is going on. */
    private fun tap(rv: RecyclerView, title: String) = press(rv, title, 50L)

    /**
     * Sends a down event at the card's centre and advances the paused main looper by holdMillis.
     * It then sends an up event with the same down time. Callbacks due within the hold, such as
     * long-press detection, therefore fire in between.
     */
    private fun press(rv: RecyclerView, title: String, holdMillis: Long) {
        val c = card(rv, title)
        // A child's left and top are relative to the RecyclerView, which is the view that receives
        // the events.
        val x = c.left + c.width / 2f
        val y = c.top + c.height / 2f
        val t = SystemClock.uptimeMillis()
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        // `idleFor` moves Robolectric's looper clock forward and runs callbacks that fall due. For
        // example, a hold of the long-press timeout plus 100 ms passes the long-press deadline,
        // while 50 ms does not.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis))
        rv.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0))
        settle()
    }

    /**
     * Set by `open`. It stays null for a test that never calls it, and `closeApp` then does
     * nothing.
     */
    private var controller: org.robolectric.android.controller.ActivityController<MainActivity>? = null

    /** The app's flows live in objects, so each test's screens are closed after it. */
    @org.junit.After
    fun closeApp() {
        // Runs the lifecycle in Android's order, pause, then stop, then destroy, so teardown code
        // sees each state.
        controller?.pause()?.stop()?.destroy()
        idle()
    }

    private fun open(intent: Intent? = null) = start(intent).also { controller = it }

    /** The editor screen is up (another area makes it work; here it must open). */
    private fun editorShown(activity: MainActivity) =
        navHost(activity).childFragmentManager.primaryNavigationFragment?.let { it.javaClass.simpleName == "NoteEditorFragment" && it.isResumed } == true

    private fun nav(activity: MainActivity) = navHost(activity).navController

    /**
     * Assumes the fragment added last in the nav host is the dialog just shown; the cast fails
     * otherwise.
     */
    private fun topDialog(activity: MainActivity) = navHost(activity).childFragmentManager.fragments.last() as DialogFragment

    /** Starts the app on three notes (one pinned) and a folder, stored as the editor stores them. */
    private fun startWithNotes(): MainActivity {
        // Rows are stored before launch, so the page's first load already holds them.
        db {
            insertNote(title = "Milk", text = "buy milk")
            insertNote(title = "Bread", text = "buy bread", isPinned = true)
            insertNote(title = "Eggs", text = "a dozen")
            insertNote(title = "Shop", isFolder = true)
        }
        val activity = open().get()
        val rv = page(activity).recyclerView!!
        // Bread is pinned and comes first, followed by the rest in the order this wait expects
        // under the default sort.
        waitUntil { shows(rv, "Bread", "Milk", "Eggs", "Shop") }
        return activity
    }

    private fun openShop(activity: MainActivity): FolderViewerFragment {
        card(page(activity).recyclerView!!, "Shop").performClick()
        settle()
        return navHost(activity).childFragmentManager.primaryNavigationFragment as FolderViewerFragment
    }

    /** Opens the folder with one note, "Apples", inside it. */
    private fun openShopWithApples(activity: MainActivity): FolderViewerFragment {
        // Setting folderId to Shop's id places Apples inside that folder. It is inserted after
        // launch, so the folder's list loads it when the folder opens.
        db { insertNote(title = "Apples", folderId = note("Shop")!!.id) }
        return openShop(activity).also { folder -> waitUntil { shows(folder.recyclerView!!, "Apples") } }
    }

    private fun note(title: String): Note? = db {
        // Looks the id up by title with a raw query and closes the cursor with `use`. The lookup
        // gives null when no row has the title, and only the first row when several do.
        val id = dao.db.query("SELECT id FROM Notes WHERE title = ?", arrayOf(title)).use { if (it.moveToFirst()) it.getLong(0) else null }
        id?.let { getNoteById(it) }
    }

    @Test
    fun browseShowsPinnedFirstInAGridStyled() {
        // The style JSON is stored before launch so the page reads it at start. The asserts below
        // check its two fields: two text lines and a hidden date.
        settings.edit { putString("notesStyle", """{"textMaxLines":2,"dateVisibility":false}""") }
        val activity = startWithNotes()
        val rv = page(activity).recyclerView!!
        assertEquals(4, rv.adapter!!.itemCount)
        assertEquals("Bread", titles(rv).first())
        assertTrue(rv.layoutManager is StaggeredGridLayoutManager)
        assertEquals(View.VISIBLE, card(rv, "Shop").findViewById<View>(R.id.folderIcon)!!.visibility)
        assertEquals(2, card(rv, "Milk").findViewById<TextView>(R.id.noteContent)!!.maxLines)
        assertEquals(View.GONE, card(rv, "Milk").findViewById<View>(R.id.noteDate)!!.visibility)
        // The FAB sits at the bottom of the page, under the search field.
        assertTrue(page(activity).fab!!.top > page(activity).searchInput!!.bottom)
    }

    @Test
    fun searchFindsTheMatchingNoteAndTheEndDrawableClears() {
        val activity = startWithNotes()
        val fragment = page(activity)
        val search = fragment.searchInput!!
        // "milk" must match only the Milk note. The wait shows that the filter runs
        // asynchronously.
        search.setText("milk")
        waitUntil { shows(fragment.recyclerView!!, "Milk") }
        assertEquals(listOf("Milk"), titles(fragment.recyclerView!!))
        val t = SystemClock.uptimeMillis()
        // A touch 2 px from the right edge lands on the end drawable. Down and up at the same
        // point count as a tap that clears the text and brings back all four items.
        val x = search.width - 2f
        search.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5f, 0))
        search.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 5f, 0))
        waitUntil { fragment.recyclerView!!.adapter!!.itemCount == 4 }
        assertEquals("", search.text.toString())
        assertEquals(4, fragment.recyclerView!!.adapter!!.itemCount)
    }

    @Test
    fun tappingACardOpensTheEditorWithThatNote() {
        val activity = startWithNotes()
        card(page(activity).recyclerView!!, "Milk").performClick()
        settle()
        val entry = nav(activity).currentBackStackEntry!!
        assertEquals(R.id.noteEditorFragment, entry.destination.id)
        assertTrue(editorShown(activity))
        assertEquals(note("Milk")!!.id, entry.arguments!!.getLong("noteId"))
    }

    @Test
    fun aNoteIdIntentOpensThatNote() {
        // Launches with an empty database, stores the note, and then delivers the intent through
        // `newIntent`, which is the running activity's new-intent path rather than a fresh start.
        val controller = open()
        val activity = controller.get()
        val id = db { insertNote(title = "Eggs") }
        controller.newIntent(Intent(activity, MainActivity::class.java).putExtra("noteId", id))
        settle()
        val entry = nav(activity).currentBackStackEntry!!
        assertEquals(R.id.noteEditorFragment, entry.destination.id)
        assertTrue(editorShown(activity))
        assertEquals(id, entry.arguments!!.getLong("noteId"))
    }

    @Test
    fun longPressSelectsSelectAllAndBackClears() {
        val activity = startWithNotes()
        val fragment = page(activity)
        assertEquals("notes", com.gv.notes.main.ui.MainFragment.currentTabTitle)
        // A long press starts the selection. While a selection is active, a short tap on another
        // card adds it, which takes the count from 1 to 2.
        longPress(fragment.recyclerView!!, "Milk")
        assertEquals(1, fragment.selectionTracker!!.selection.size())
        tap(fragment.recyclerView!!, "Eggs")
        assertEquals(2, fragment.selectionTracker!!.selection.size())
        assertEquals(View.VISIBLE, fragment.actionMode!!.visibility)
        val bar = mainFragment(activity).binding!!.actionBar
        assertEquals(View.VISIBLE, bar.root.visibility)
        // The bar's secondary button selects every item, so the count reaches 4, including the
        // folder.
        bar.secondaryButton.performClick()
        settle()
        assertEquals(4, fragment.selectionTracker!!.selection.size())
        // With a selection active, Back only clears it and the activity does not finish. A later
        // tap then opens the editor again.
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        assertFalse(fragment.selectionTracker!!.hasSelection())
        assertFalse(activity.isFinishing)
        tap(fragment.recyclerView!!, "Milk")
        assertTrue(editorShown(activity))
        assertEquals(note("Milk")!!.id, nav(activity).currentBackStackEntry!!.arguments!!.getLong("noteId"))
    }

    /**
     * Long-presses the card and asserts that the button is drawn before clicking it. It takes the
     * folder page as `fragment` when the card lives inside a folder.
     */
    private fun selectAndTap(activity: MainActivity, title: String, button: Int, fragment: BaseNotesFragment<*> = page(activity)) {
        longPress(fragment.recyclerView!!, title)
        val view = fragment.actionMode!!.findViewById<View>(button)!!
        // Drawn: the button has a size, and the list above the bar keeps its height.
        assertTrue(view.isShown && view.width > 0 && view.height > 0)
        assertTrue(fragment.recyclerView!!.height > 0)
        view.performClick()
        settle()
    }

    @Test
    fun deleteMovesToTrashAndSchedulesCleanup() {
        val activity = startWithNotes()
        selectAndTap(activity, "Milk", R.id.llDelete)
        // Delete asks for confirmation first. Its message counts the selected notes.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Selected: 1 note", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil { note("Milk")!!.isRemoved && !titles(page(activity).recyclerView!!).contains("Milk") }
        assertTrue(note("Milk")!!.isRemoved)
        assertFalse(titles(page(activity).recyclerView!!).contains("Milk"))
        // `single` fails unless exactly one work item was enqueued under the unique name
        // "backStackCleaner", and the assert expects it to have succeeded.
        val work = WorkManager.getInstance(activity).getWorkInfosForUniqueWork("backStackCleaner").get()
        assertEquals(WorkInfo.State.SUCCEEDED, work.single().state)
    }

    @Test
    fun deleteWithTrashOffRemovesTheRow() {
        val activity = startWithNotes()
        // The flag changes after launch. The delete that follows removes the row instead of
        // flagging it, which shows the setting is read when Delete runs.
        settings.edit { putBoolean("notesTrashEnabled", false) }
        selectAndTap(activity, "Milk", R.id.llDelete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // A null lookup means the row was deleted, not flagged as removed.
        waitUntil { note("Milk") == null }
        assertNull(note("Milk"))
    }

    @Test
    fun pinPinsTheSelectedNote() {
        val activity = startWithNotes()
        selectAndTap(activity, "Eggs", R.id.llPin)
        waitUntil { note("Eggs")!!.isPinned }
        assertTrue(note("Eggs")!!.isPinned)
        val fragment = page(activity)
        // After Pin the selection is cleared, both bars are hidden and the FAB is back. A new long
        // press and tap then select two notes again.
        assertFalse(fragment.selectionTracker!!.hasSelection())
        assertEquals(View.GONE, fragment.actionMode!!.visibility)
        assertEquals(View.GONE, mainFragment(activity).binding!!.actionBar.root.visibility)
        assertEquals(View.VISIBLE, fragment.fab!!.visibility)
        longPress(fragment.recyclerView!!, "Milk")
        tap(fragment.recyclerView!!, "Bread")
        assertEquals(2, fragment.selectionTracker!!.selection.size())
    }

    @Test
    fun pinInAFolderKeepsItsToolbarMenuAsItWas() {
        val activity = startWithNotes()
        val folder = openShopWithApples(activity)
        val menu = (folder.binding!!.toolbar as Toolbar).menu
        // The item count is taken before Pin, so the assert below catches items added to or
        // dropped from the folder's toolbar menu.
        val items = menu.size()
        selectAndTap(activity, "Apples", R.id.llPin, folder)
        waitUntil { note("Apples")!!.isPinned }
        assertTrue(note("Apples")!!.isPinned)
        assertEquals(items, menu.size())
    }

    @Test
    fun moveIntoAFolder() {
        val activity = startWithNotes()
        selectAndTap(activity, "Milk", R.id.llMove)
        val sheet = topDialog(activity) as MoveDF
        settle()
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.notesList)!!
        // Shop is the only folder, and the test expects it as the sheet's first row.
        list.getChildAt(0).performClick()
        settle()
        assertEquals(note("Shop")!!.id, note("Milk")!!.folderId)
    }

    @Test
    fun backToTheTopLevelFromInsideAFolder() {
        val activity = startWithNotes()
        val folder = openShopWithApples(activity)
        selectAndTap(activity, "Apples", R.id.llMove, folder)
        (topDialog(activity) as MoveDF).requireView().findViewById<View>(R.id.backCV)!!.performClick()
        waitUntil { folder.recyclerView!!.adapter!!.itemCount == 0 }
        assertNull(note("Apples")!!.folderId)
        assertEquals(0, folder.recyclerView!!.adapter!!.itemCount)
    }

    @Test
    fun newFolderBlankShowsErrorThenCreates() {
        val activity = startWithNotes()
        selectAndTap(activity, "Milk", R.id.llMove)
        (topDialog(activity) as MoveDF).requireView().findViewById<View>(R.id.newFolderCard)!!.performClick()
        settle()
        val dialog = topDialog(activity) as NewFolderDF
        val view = dialog.requireView()
        // An empty name shows tvError and creates nothing. The second click, with "Work" entered,
        // creates a folder row.
        view.findViewById<View>(R.id.btnCreate)!!.performClick()
        settle()
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.tvError)!!.visibility)
        view.findViewById<EditText>(R.id.etText)!!.setText("Work")
        view.findViewById<View>(R.id.btnCreate)!!.performClick()
        settle()
        assertTrue(note("Work")!!.isFolder)
    }

    @Test
    fun renameAFolderFromItsToolbar() {
        val activity = startWithNotes()
        val folder = openShop(activity)
        // A long press on the folder's toolbar opens the rename dialog in the folder fragment's
        // own fragment manager.
        folder.binding!!.toolbar.performLongClick()
        settle()
        val dialog = folder.childFragmentManager.fragments.last() as DialogFragment
        dialog.requireView().findViewById<EditText>(R.id.etName)!!.setText("Groceries")
        dialog.requireView().findViewById<View>(R.id.btnRename)!!.performClick()
        waitUntil { note("Groceries") != null }
        assertTrue(note("Groceries")!!.isFolder)
        // The rename changes the row in place, so no row titled "Shop" is left.
        assertEquals(null, note("Shop"))
        val toolbar = folder.binding!!.toolbar as Toolbar
        waitUntil { toolbar.title == "Groceries" }
        assertEquals("Groceries", toolbar.title)
        toolbar.performLongClick()
        settle()
        val again = folder.childFragmentManager.fragments.last() as DialogFragment
        // The reopened dialog is filled with the new name, not the name the folder was opened
        // with.
        assertEquals("Groceries", again.requireView().findViewById<EditText>(R.id.etName)!!.text.toString())
    }

    @Test
    fun openAFolderAndCreateANoteInside() {
        val activity = startWithNotes()
        val folder = openShop(activity)
        assertEquals("Shop", (folder.binding!!.toolbar as Toolbar).title)
        assertTrue(folder.fab!!.top > folder.searchInput!!.bottom)
        folder.fab!!.performClick()
        settle()
        val entry = nav(activity).currentBackStackEntry!!
        assertEquals(R.id.noteEditorFragment, entry.destination.id)
        assertTrue(editorShown(activity))
        // The folder id reaches the editor as the "folderId" argument, so the new note is placed
        // in that folder.
        assertEquals(note("Shop")!!.id, entry.arguments!!.getLong("folderId"))
    }

    @Test
    fun hideTakesTheNoteOffTheList() {
        val activity = startWithNotes()
        selectAndTap(activity, "Eggs", R.id.llHide)
        // For a note that is not hidden, the label reads "Hide".
        assertEquals("Hide", page(activity).actionMode!!.findViewById<TextView>(R.id.hideText)!!.text.toString())
        waitUntil { !titles(page(activity).recyclerView!!).contains("Eggs") }
        assertTrue(note("Eggs")!!.isHidden)
        assertFalse(titles(page(activity).recyclerView!!).contains("Eggs"))
    }

    @Test
    fun sortByTitleFromTheMenu() {
        val activity = startWithNotes()
        val toolbar = mainFragment(activity).binding!!.toolbar as Toolbar
        toolbar.menu.performIdentifierAction(R.id.menuSortingNotes, 0)
        settle()
        val dialog = topDialog(activity) as SortingTypeDF
        // Checking the radio option applies the sort with no confirm step. The titles then come in
        // ascending order.
        dialog.binding!!.autoSortOptions.check(R.id.text_asc)
        val rv = page(activity).recyclerView!!
        waitUntil { shows(rv, "Bread", "Eggs", "Milk", "Shop") }
        assertEquals(listOf("Bread", "Eggs", "Milk", "Shop"), titles(rv))
    }

    @Test
    fun switchToListView() {
        val activity = startWithNotes()
        val toolbar = mainFragment(activity).binding!!.toolbar as Toolbar
        toolbar.menu.performIdentifierAction(R.id.menuViewTypeNotes, 0)
        settle()
        // The menu item stores "list_view" under "notesListView" and swaps the grid for a linear
        // layout.
        assertEquals("list_view", settings.getString("notesListView", null))
        assertTrue(page(activity).recyclerView!!.layoutManager is LinearLayoutManager)
        // Beside the view item, the menu's way into Settings (id 0) reads what it opens.
        assertEquals("Settings", toolbar.menu.findItem(0)!!.title.toString())
    }

    @Test
    fun whatsNewShowsOncePerVersion() {
        // On the first launch the changelog dialog is shown with the tag "changelog", and 95 is
        // stored under "lastVersionCodeWithChangelog". The second launch in the same test keeps
        // those preferences and shows no changelog.
        val first = open().get()
        assertTrue(mainFragment(first).childFragmentManager.findFragmentByTag("changelog") is AppChangelogDF)
        assertEquals(95, settings.getInt("lastVersionCodeWithChangelog", -1))
        // Tears down the first activity by hand. `open` then replaces the controller, and the
        // @After call closes the second one.
        closeApp()
        val second = open().get()
        assertNull(mainFragment(second).childFragmentManager.findFragmentByTag("changelog"))
    }

    @Test
    fun batteryPromptOnTheFirstLaunchOnly() {
        val first = open().get()
        // Only the first launch asks to ignore battery optimizations. `nextStartedActivity`
        // returns null on the second launch.
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, shadowOf(first).nextStartedActivity.action)
        closeApp()
        val second = open().get()
        assertNull(shadowOf(second).nextStartedActivity)
    }

    @Test
    fun aMessageFromTheBusShowsASnackbar() {
        val activity = open().get()
        // The message "restoreCompleted" sent through Logger2 is expected to reach the activity as
        // a snackbar with the restore_completed text.
        Logger2.d("restoreCompleted")
        settle()
        val text = activity.getString(R.string.restore_completed)
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        // Collects the texts of every TextView under the view by walking the tree depth first.
        fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else listOfNotNull((v as? TextView)?.text?.toString())
        assertTrue(texts(content).contains(text))
    }
}
