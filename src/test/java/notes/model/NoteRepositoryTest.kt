package notes.model

import android.app.Application
import androidx.room.Room
import com.gv.notes.data.database.NotesDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The move rule that MoveDF (job N10) rests on, on the app's Room database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NoteRepositoryTest {
    private lateinit var database: NotesDatabase
    private lateinit var repository: NoteRepository

    @Before
    fun openDatabase() {
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), NotesDatabase::class.java)
            .allowMainThreadQueries()
            .build()
        repository = NoteRepository(database.noteTextDao)
    }

    @After
    fun closeDatabase() = database.close()

    @Test
    fun movingIntoAFolderUnpinsTheNotesAndLeavesTheFolderOutOfItself() = runBlocking {
        val folder = repository.insertNote(title = "Work", isFolder = true)
        val note = repository.insertNote(title = "Plan", isPinned = true)

        repository.moveNotesToFolder(hashSetOf(note, folder), folder)

        val moved = repository.getNoteById(note)!!
        assertEquals(folder, moved.folderId)
        assertFalse(moved.isPinned)
        assertNull(repository.getNoteById(folder)!!.folderId)
    }
}
