/*
 * Robolectric tests of the trash screen. Each test stores notes through the NoteRepository taken
 * from Koin, marks some of them removed, opens the trash from the main toolbar menu and waits
 * until the list shows them. It then drives the screen with clicks and checks the database for the
 * result. The `db` helper blocks the test thread on the IO dispatcher, so every database step
 * finishes before the next UI step starts. The UI work is then pumped with `idle` and `waitUntil`
 * from AppLaunch.
 */
package com.gv.notes.hidden

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.gv.notes.AppLaunch
import com.gv.notes.MainActivity
import com.gv.notes.R
import com.gv.notes.notes.ui.trash_notes.EllaTroFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import notes.model.NoteRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowDialog

/** The trash lists the removed notes, restores them and deletes them for good. */
class TrashTest : AppLaunch() {
    /**
     * Runs the suspend block against the repository and blocks until it returns. Tests can then
     * read and write notes in line with their UI steps and assert on the result at once.
     */
    private fun <T> db(block: suspend NoteRepository.() -> T): T =
        runBlocking(Dispatchers.IO) { GlobalContext.get().get<NoteRepository>().block() }

    /** A note as the notes page leaves it after Delete with the trash on. */
    private fun trashed(title: String): Long = db {
        // The note is stored first and then saved again as a copy in which only isRemoved changes.
        // The row keeps its title and text and is flagged as removed.
        val id = insertNote(title = title, text = "$title text")
        saveNote(getNoteById(id)!!.copy(isRemoved = true))
        id
    }

    /** Opens the trash from the main screen's menu, and waits for its list. */
    private fun openTrash(activity: MainActivity, count: Int): EllaTroFragment {
        (mainFragment(activity).binding!!.toolbar as androidx.appcompat.widget.Toolbar).menu.performIdentifierAction(R.id.trash_navigation, 0)
        // Lets the menu action's navigation run, so the primary navigation fragment is the trash
        // before it is cast.
        idle()
        val trash = navHost(activity).childFragmentManager.primaryNavigationFragment as EllaTroFragment
        // Waits on both counts. The adapter can report its items before the RecyclerView has laid
        // out their rows, and `card` needs laid-out view holders.
        waitUntil { trash.getAdapter().itemCount == count && list(trash).childCount == count }
        return trash
    }

    private fun list(trash: EllaTroFragment): RecyclerView = trash.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!

    private fun card(trash: EllaTroFragment, title: String): View {
        val rv = list(trash)
        // Takes the first adapter position whose snapshot item has this title. Null snapshot
        // entries never match, and `first` throws if no item matches.
        val index = (0 until trash.getAdapter().itemCount).first { trash.getAdapter().snapshot()[it]?.title == title }
        // `findViewHolderForAdapterPosition` gives null for a row that is not laid out, and the
        // `!!` then fails the test. The wait in `openTrash` keeps every row laid out.
        return rv.findViewHolderForAdapterPosition(index)!!.itemView.findViewById<View>(R.id.noteCard)!!
    }

    @Test
    fun theTrashListsRemovedNotesAndSearchesThem() {
        val activity = start().get()
        // Two removed notes and one visible note. Opening the trash with a count of 2 therefore
        // also checks that the visible note is left out.
        trashed("Alpha"); trashed("Beta")
        db { insertNote(title = "Visible") }
        val trash = openTrash(activity, 2)

        // "Alp" matches only "Alpha". The filter applies asynchronously, so the test waits for the
        // count to drop from 2 to 1.
        trash.requireView().findViewById<EditText>(R.id.editSearch)!!.setText("Alp")
        waitUntil { trash.getAdapter().itemCount == 1 }

        assertEquals(listOf("Alpha"), trash.getAdapter().snapshot().items.map { it.title })
    }

    @Test
    fun restoreBringsTheNoteBackToTheList() {
        val activity = start().get()
        val id = trashed("Alpha")
        val trash = openTrash(activity, 1)

        // A click on a card in the trash selects it and brings up the bar with Restore and Delete.
        card(trash, "Alpha").performClick()
        idle()
        // The bar shows Restore (drawn, with a size) and none of the list's Move or Hide.
        val restore = trash.requireView().findViewById<View>(R.id.llRestore)!!
        assertTrue(restore.isShown && restore.width > 0 && !trash.requireView().findViewById<View>(R.id.llMove)!!.isShown)
        restore.performClick()
        // Restore writes to the database in the background, so the test polls the row until its
        // isRemoved flag is cleared.
        waitUntil { db { getNoteById(id)!!.isRemoved.not() } }

        assertFalse(db { getNoteById(id)!!.isRemoved })
    }

    @Test
    fun deleteRemovesTheRowForGood() {
        val activity = start().get()
        val id = trashed("Beta")
        val trash = openTrash(activity, 1)

        card(trash, "Beta").performClick()
        idle()
        // Delete asks for confirmation first. The positive button of the latest AlertDialog
        // confirms it.
        trash.requireView().findViewById<View>(R.id.llDelete)!!.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // A null lookup means the row itself is gone, not just flagged as removed.
        waitUntil { db { getNoteById(id) } == null }

        assertNull(db { getNoteById(id) })
    }
}
