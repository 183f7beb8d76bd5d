/*
 * Robolectric UI tests of the settings' sync section, covering backup export and restore, offline
 * auto-backup, and the app's file explorer on legacy storage. Most tests call openSync first: it
 * starts MainActivity and seeds two notes and a task through the Koin-resolved repositories. Then
 * they click rows by visible text, answering each picker the app opens with a faked activity
 * result. Results are checked through the exported file's text, split on the "\n##########\n"
 * separator, through raw COUNT queries on the app database, through the Synchronization
 * preferences, or through WorkManager's stored work specs. The activity field must be set (by
 * openSync or start) before any helper runs. legacyStorage's change to SDK_INT is undone by
 * sdkBack after every test.
 */
package com.gv.notes.backup

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.gv.notes.AppLaunch
import com.gv.notes.MainActivity
import com.gv.notes.R
import com.gv.notes.backup_restore.ui.BackupRestorationDF
import com.gv.notes.settings.ui.AboutSyncSettingsFragment
import com.gv.notes.settings.ui.SettingsFragment
import java.io.File
import java.io.FileOutputStream
import android.os.Environment
import android.widget.ListView
import com.gv.notes.backup_restore.ui.BackupCreationDF
import com.gv.notes.backup_restore.ui.file_explorer.FileExplorerFragment
import com.gv.notes.backup_restore.ui.file_explorer.NewFolderFEDF
import org.robolectric.util.ReflectionHelpers
import android.Manifest
import android.os.Build
import org.junit.After
import java.util.concurrent.TimeUnit
import android.text.format.DateUtils
import androidx.work.impl.WorkManagerImpl
import app.time.DateFormatter
import org.robolectric.shadows.ShadowPopupMenu
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import notes.model.NoteRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import reminders.TaskRepository

class BackupTest : AppLaunch() {
    /**
     * Set by openSync or start; every helper below reads it, so calling one first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: MainActivity

    /**
     * Resolved from Koin on each access, so it is always the repository of the app that start()
     * launched.
     */
    private val notes: NoteRepository get() = GlobalContext.get().get()

    /** Starts the app with two notes and a task, and opens the settings' sync section. */
    private fun openSync() {
        activity = start().get()
        // Blocks the test thread until all three inserts finish, so the export and restore checks
        // can count on exactly two notes and one task.
        runBlocking(Dispatchers.IO) {
            notes.insertNote(title = "First", text = "one")
            notes.insertNote(title = "Second", text = "two")
            GlobalContext.get().get<TaskRepository>().insertTask(text = "A task", reminders = emptyList())
        }
        openSettings(activity)
        click(activity.getString(R.string.ml_sync))
    }

    /**
     * Reads column 0 of the first row of a COUNT(*) query on the app's database. The table name is
     * pasted into the SQL, so it must be a literal table name such as "Notes".
     */
    private fun count(table: String): Int =
        notes.dao.db.openHelper.readableDatabase.query("SELECT COUNT(*) FROM $table").use { it.moveToFirst(); it.getInt(0) }

    /**
     * The fragment the nav host now shows; the !! fails the test if none is set as primary.
     */
    private fun current(): Fragment = navHost(activity).childFragmentManager.primaryNavigationFragment!!

    /**
     * Depth-first, with the view itself first and then each child's subtree in index order; this
     * is the order the first { } searches below rely on.
     */
    private fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    private fun texts(view: View) = all(view).filterIsInstance<TextView>().map { it.text.toString() }

    /**
     * Measured and laid out at 1080 by 20000 px on every call, so the RecyclerView binds enough
     * rows for every item to exist as a child. Without this, childCount would miss rows or reflect
     * an old layout.
     */
    private fun laidOut(): RecyclerView = all(current().requireView()).filterIsInstance<RecyclerView>().first().apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 20000)
    }

    /**
     * Polls with a fresh layout each time, since the list can fill in after the click that opened
     * it. It then returns the first child showing the title.
     */
    private fun row(title: String): View {
        await { (0 until laidOut().childCount).any { title in texts(laidOut().getChildAt(it)) } }
        val rv = laidOut()
        return (0 until rv.childCount).map { rv.getChildAt(it) }.first { title in texts(it) }
    }

    /** Clicks the row showing [title] that takes clicks (a section header may show the same title). */
    private fun click(title: String) {
        // Called only to wait until the row exists; its result is not used.
        row(title)
        val rv = laidOut()
        (0 until rv.childCount).map { rv.getChildAt(it) }.filter { title in texts(it) }
            .flatMap { all(it) }.first { it.hasOnClickListeners() }.performClick()
        idle()
    }

    private fun prefs(name: String): SharedPreferences = GlobalContext.get().get(named(name))

    /**
     * A timeout fails the test here instead of letting it go on against a screen that never
     * loaded.
     */
    private fun await(done: () -> Boolean) {
        assertTrue(waitUntil(done))
    }

    /** Answers the document picker the app just opened with [file]. */
    private fun pick(action: String, file: File) = pick(action, Uri.fromFile(file))

    /**
     * Takes the next activity started for a result, checks it is the expected picker action, and
     * hands RESULT_OK with the URI back to the activity as the picker's answer.
     */
    private fun pick(action: String, uri: Uri) {
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(action, started.intent.action)
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(uri))
        idle()
    }

    /** A document of the system's storage provider, kept in [file]. */
    private fun document(file: File): Uri =
        Uri.parse("content://com.android.externalstorage.documents/document/primary%3A${file.name}").also {
            // Registers an output stream supplier, so that whatever the app writes to this content
            // URI lands in file. For example, Notes_backup.json gives the document URI ending in
            // primary%3ANotes_backup.json.
            shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerOutputStreamSupplier(it) { FileOutputStream(file) }
        }

    /**
     * Kept in the app's filesDir, which Robolectric gives each test on its own.
     */
    private fun newFile(name: String) = File(RuntimeEnvironment.getApplication().filesDir, name)

    /** Exports a backup through the create-document picker into [file]. */
    private fun export(file: File) {
        click(activity.getString(R.string.ml_export_to_file))
        pick(Intent.ACTION_CREATE_DOCUMENT, document(file))
        // The write is awaited, not checked at once; a non-empty file means the app's output
        // reached the registered stream.
        await { file.exists() && file.length() > 0 }
    }

    /** Opens the restore preview of [file] through the open-document picker. */
    private fun openRestore(file: File): BackupRestorationDF {
        click(activity.getString(R.string.ml_import_from_file))
        // Opening uses a plain file URI; only writing needs the registered content URI.
        pick(Intent.ACTION_OPEN_DOCUMENT, file)
        // single() fails if the picker result opened no restore dialog or more than one.
        val dialog = navHost(activity).childFragmentManager.fragments.filterIsInstance<BackupRestorationDF>().single()
        // Two preview items are the two notes openSync inserted, so the file has been read and
        // parsed.
        await { dialog.noteItems.size == 2 }
        return dialog
    }

    @Test
    fun exportThroughTheDocumentPickerWritesNotesSeparatorAndTasks() {
        openSync()
        val file = newFile("Notes_backup.json")
        export(file)
        val text = file.readText()
        // Destructuring takes the first two parts. A file without the separator yields one part,
        // and component2 then throws.
        val (notesPart, tasksPart) = text.split("\n##########\n")
        assertTrue(notesPart.contains("First") && notesPart.contains("Second"))
        assertTrue(tasksPart.contains("A task"))
    }

    @Test
    fun restoreEverythingThenOneSelectedNote() {
        openSync()
        val file = newFile("Notes_backup.json")
        export(file)
        // Only the notes are deleted, leaving Notes at 0 and Tasks at 1. A complete restore must
        // therefore bring Notes back to 2 while Tasks stays at 1.
        notes.dao.db.openHelper.writableDatabase.execSQL("DELETE FROM Notes")
        val complete = openRestore(file)
        complete.binding!!.completeRestore.performClick()
        complete.binding!!.saveButton.performClick()
        await { count("Notes") == 2 && count("Tasks") == 1 }

        notes.dao.db.openHelper.writableDatabase.execSQL("DELETE FROM Notes")
        val selective = openRestore(file)
        selective.binding!!.selectiveRestore.performClick()
        selective.binding!!.notesToggle.performClick()
        idle()
        tap(selective.binding!!.rvNotes, "Second")
        // One of the two notes is selected, so the toggle must read notes_title formatted with 1
        // and 2.
        assertEquals(activity.getString(R.string.notes_title, 1, 2), selective.binding!!.notesToggle.text.toString())
        selective.binding!!.tasksToggle.performClick()
        tap(selective.binding!!.tasksRV, "A task")
        // With both lists open, Restore is still on screen, with a size.
        assertTrue(selective.binding!!.saveButton.isShown && selective.binding!!.saveButton.height > 0)
        selective.binding!!.saveButton.performClick()
        // Only the tapped note, "Second", may come back.
        await { count("Notes") == 1 }
        // Ten rounds of 20 ms sleep plus idle give any late insert about 200 ms to land, so the
        // count of 1 is checked after the writes settle and not only at first sight.
        repeat(10) { Thread.sleep(20); idle() }
        assertEquals(1, count("Notes"))
        assertEquals("Second", notes.dao.db.openHelper.readableDatabase.query("SELECT title FROM Notes").use { it.moveToFirst(); it.getString(0) })
    }

    /** A finger's tap on the row of [list] showing [title]. */
    private fun tap(list: RecyclerView, title: String) {
        await { list.isShown && (0 until list.childCount).any { title in texts(list.getChildAt(it)) } }
        val row = (0 until list.childCount).map { list.getChildAt(it) }.first { title in texts(it) }
        val time = SystemClock.uptimeMillis()
        // The down and up events go through the list's own touch dispatch at one point 4 px inside
        // the row's top-left corner, with the up 50 ms after the down.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, row.left + 4f, row.top + 4f, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, row.left + 4f, row.top + 4f, 0))
        idle()
    }

    @Test
    fun restoringAFileThatIsNotABackupShowsTheErrorAndChangesNothing() {
        openSync()
        // Plain text, not the backup format.
        val file = newFile("list.txt").apply { writeText("milk, eggs") }
        click(activity.getString(R.string.ml_import_from_file))
        pick(Intent.ACTION_OPEN_DOCUMENT, file)
        val dialog = navHost(activity).childFragmentManager.fragments.filterIsInstance<BackupRestorationDF>().single()
        dialog.binding!!.completeRestore.performClick()
        dialog.binding!!.saveButton.performClick()
        await { texts(activity.window.decorView).contains("Can't restore items") }
        // Both seeded notes survive the failed restore.
        assertEquals(2, count("Notes"))
    }

    @Test
    fun theFirstLaunchBackupItemLeadsToTheBackupSettings() {
        activity = start().get()
        val menu = mainFragment(activity).binding!!.toolbar.menu
        // A fresh launch shows the backup item in the main toolbar menu.
        assertTrue(menu.findItem(R.id.menuStartBackup).isVisible)
        menu.performIdentifierAction(R.id.menuStartBackup, 0)
        await { current() is SettingsFragment }
        click(activity.getString(R.string.ml_sync))
        // The sync section reached this way must list the export row.
        row(activity.getString(R.string.ml_export_to_file))
    }

    @Test
    fun aboutSynchronizationOpensItsTextAndGoesBack() {
        openSync()
        click(activity.getString(R.string.ml_about_sync))
        await { current() is AboutSyncSettingsFragment }
        assertTrue(activity.getString(R.string.settings_about_sync_text) in texts(current().requireView()))
        // The first ImageButton in the depth-first walk is the one pressed to go back.
        all(current().requireView()).first { it is ImageButton }.performClick()
        await { current() is SettingsFragment }
    }

    /**
     * Reads WorkManager's own database for every spec under the unique name "offlineSync"; the !!
     * assumes each listed id still has a spec.
     */
    private fun offlineSyncSpecs() = WorkManagerImpl.getInstance(activity).workDatabase.workSpecDao()
        .getWorkSpecIdAndStatesForName("offlineSync").map { WorkManagerImpl.getInstance(activity).workDatabase.workSpecDao().getWorkSpec(it.id)!! }

    /** Turns offline auto-backup on and answers the file picker it opens with a document kept in [file]. */
    private fun turnOnAutoBackup(file: File): Uri {
        // Turning the row on opens a create-document picker; the URI answered here is what the app
        // should store as syncFileUri.
        click(activity.getString(R.string.ml_offline_sync))
        return document(file).also { pick(Intent.ACTION_CREATE_DOCUMENT, it) }
    }

    @Test
    fun autoBackupOnWithItsFile() {
        openSync()
        val uri = turnOnAutoBackup(newFile("Notes_autobackup.json"))
        assertTrue(prefs("Synchronization").getBoolean("offlineSync", false))
        assertEquals(uri.toString(), prefs("Synchronization").getString("syncFileUri", null))
        await { offlineSyncSpecs().isNotEmpty() }
    }

    @Test
    fun autoBackupIntervalOfTwoHours() {
        openSync()
        turnOnAutoBackup(newFile("Notes_autobackup.json"))
        click(activity.getString(R.string.ml_sync_interval))
        val menu = ShadowPopupMenu.getLatestPopupMenu().menu
        // The item is found by title, not position, so reordering the menu does not break the
        // test.
        val item = (0 until menu.size()).map { menu.getItem(it) }.first { it.title == activity.getString(R.string.ml_every_2_hours) }
        menu.performIdentifierAction(item.itemId, 0)
        // Two hours is 7,200,000 ms. Specs from the first scheduling may remain, so the check
        // passes if any unfinished spec has that interval.
        await { offlineSyncSpecs().any { it.intervalDuration == TimeUnit.HOURS.toMillis(2) && !it.state.isFinished } }
    }

    @Test
    fun autoBackupWorkerWritesTheFileAndRecordsTheTime() {
        openSync()
        val file = newFile("Notes_autobackup.json")
        turnOnAutoBackup(file)
        // The separator shows that the worker wrote a full backup, notes and tasks.
        await { file.exists() && file.readText().contains("\n##########\n") }
        val status = prefs("Synchronization").getString("offlineLastSyncStatus", null)
        // The recorded time must be a four-digit year and two-digit fields, joined by slashes and
        // colons, as in the yyyy/MM/dd HH:mm:ss pattern.
        assertTrue(status, status!!.matches(Regex("\\d{4}/\\d{2}/\\d{2} \\d{2}:\\d{2}:\\d{2}")))
    }

    @Test
    fun syncStatusRowShowsTheLastBackupTime() {
        openSync()
        val never = activity.getString(R.string.ml_last_sync_status, activity.getString(R.string.settings_never_synced))
        row(never)
        turnOnAutoBackup(newFile("Notes_autobackup.json"))
        // The default "" fails startsWith("20") until the worker has recorded a time.
        await { prefs("Synchronization").getString("offlineLastSyncStatus", "")!!.startsWith("20") }
        val stored = prefs("Synchronization").getString("offlineLastSyncStatus", null)
        // The expected row text is derived from the stored value, parsed with the same pattern and
        // formatted with the year shown, rather than hard-coded.
        val shown = DateFormatter.format(DateFormatter.parse(stored!!, "yyyy/MM/dd HH:mm:ss")!!, activity, false, DateUtils.FORMAT_SHOW_YEAR)
        row(activity.getString(R.string.ml_last_sync_status, shown))
    }

    /** Picks entry [index] of the app's popup menu now showing. */
    private fun choosePopup(index: Int) {
        // The latest popup window's content is searched for its ListView, and the entry is clicked
        // through the adapter's own view and id.
        val list = all(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView).filterIsInstance<ListView>().first()
        list.performItemClick(list.adapter.getView(index, null, list), index, list.adapter.getItemId(index))
        idle()
    }

    /**
     * Reads the names the adapter holds, not what has been laid out.
     */
    private fun explorerNames(explorer: FileExplorerFragment): List<String> =
        explorer.fileAdapter!!.currentList.map { it.name }

    /** As on Android 9, where backups go to plain file paths; the user has granted the storage permissions. */
    private fun legacyStorage() {
        // SDK_INT is changed by reflection to 28, Android 9, and stays so until sdkBack runs.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.P)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }

    /**
     * Runs after every test and restores SDK_INT to Robolectric's API level, so that
     * legacyStorage's change does not reach later tests.
     */
    @After
    fun sdkBack() = ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", RuntimeEnvironment.getApiLevel())

    @Test
    fun exportThroughTheFileExplorerIntoANewFolder() {
        openSync()
        legacyStorage()
        val root = Environment.getExternalStorageDirectory().apply { mkdirs() }
        File(root, "Backups").mkdirs()
        // One JSON and one non-JSON file, so the filter toggle below has something to hide.
        File(root, "Backups/old.json").writeText("[]")
        File(root, "Backups/notes.txt").writeText("text")
        click(activity.getString(R.string.ml_export_to_file))
        val ways = all(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView).filterIsInstance<ListView>().first().adapter
        // The app's own explorer is offered first and the system picker second; choosePopup(0)
        // relies on this order.
        assertEquals(listOf(activity.getString(R.string.backup_with_app_file_explorer), activity.getString(R.string.backup_with_system_file_picker)),
            (0 until ways.count).map { ways.getItem(it).toString() })
        choosePopup(0)
        val creation = navHost(activity).childFragmentManager.fragments.filterIsInstance<BackupCreationDF>().single()
        creation.binding!!.folderButton.performClick()
        idle()
        val explorer = navHost(activity).childFragmentManager.fragments.filterIsInstance<FileExplorerFragment>().single()
        // The storage list holds the folders next to the app's storage root; the test's is one of them.
        explorer.binding!!.selectStorage.performClick()
        idle()
        // Picks the storage entry whose path is the parent of the test's storage root.
        // indexOfFirst gives -1 if no entry has that path.
        choosePopup(explorer.viewModel.filesState.value!!.indexOfFirst { it.path == root.parent })
        openFolder(explorer, root.name)
        openFolder(explorer, "Backups")
        // Names come sorted by name.
        await { explorerNames(explorer) == listOf("notes.txt", "old.json") }
        explorer.binding!!.toolbar.menu.performIdentifierAction(R.id.menuFilterToggle, 0)
        // With the filter on, only the JSON file is listed.
        await { explorerNames(explorer) == listOf("old.json") }
        explorer.binding!!.newFolderButton.performClick()
        idle()
        val newFolder = navHost(activity).childFragmentManager.fragments.filterIsInstance<NewFolderFEDF>().single()
        newFolder.binding!!.etName.setText("Made here")
        newFolder.binding!!.btnCreate.performClick()
        // The new folder is listed ahead of old.json.
        await { explorerNames(explorer) == listOf("Made here", "old.json") }
        openFolder(explorer, "Made here")
        explorer.requireView().findViewById<View>(R.id.selectFolderButton)!!.performClick()
        idle()
        // The creation dialog shows the chosen folder's full path.
        assertEquals(File(root, "Backups/Made here").path, creation.binding!!.folderButton.text.toString())
        creation.binding!!.fileName.setText("Mine.json")
        creation.binding!!.saveButton.performClick()
        val file = File(root, "Backups/Made here/Mine.json")
        // The backup lands inside the folder made in the explorer, under the typed name.
        await { file.exists() && file.length() > 0 }
        val (notesPart, tasksPart) = file.readText().split("\n##########\n")
        assertTrue(notesPart.contains("First") && notesPart.contains("Second") && tasksPart.contains("A task"))
    }

    private fun openFolder(explorer: FileExplorerFragment, name: String) {
        // Waits for the name to be listed, then lays out the list so that its row exists as a
        // child to click.
        await { name in explorerNames(explorer) }
        val list = explorer.binding!!.filesList.apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 20000)
        }
        (0 until list.childCount).map { list.getChildAt(it) }.first { name in texts(it) }.performClick()
        idle()
        // The folder counts as entered once it is the last entry of the explorer's selection.
        await { explorer.selectionHolder.files.lastOrNull()?.name == name }
    }
}
