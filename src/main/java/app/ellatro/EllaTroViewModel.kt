/*
 * Supplies the trash screen with paged notes and deletes the notes the user selected. The trash
 * list is a single flow, built at construction and cached in the view model, that getNavigator
 * returns. getNotesFlow builds a separate searched pager for each query. Deletions run as jobs
 * launched in the view model's own scope.
 */
package app.ellatro

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.gv.notes.notes.data.database.Note

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch

import notes.model.NoteSelectionKey
import notes.model.SearchNotesQuery

import android.app.Application

import androidx.lifecycle.SavedStateHandle

import com.gv.notes.notes.ui.NotesViewModel

import java.util.HashSet

/**
 * ViewModel для фрагмента корзины.
 */
class EllaTroViewModel(
    override val app: Application,
    savedStateHandle: SavedStateHandle
) : NotesViewModel(app, savedStateHandle) {

    /**
     * Built once during construction; the superclass constructor has already run, so repository is
     * available to LoadEllaTroJob.
     */
    val uiState: Flow<PagingData<Note>> =
        channelFlow { LoadEllaTroJob(this@EllaTroViewModel).invoke(this) }.cachedIn(this)

    override fun getNotesFlow(query: String): Flow<PagingData<Note>> {
        val notesRepository = repository
        val config = PagingConfig(pageSize = NOTES_PAGE_SIZE)
        // A new Pager is made on each call, so each query gets its own paging stream, and this
        // class does not cache it.
        val sourceFactory = SearchNotesQuery(notesRepository, query, 1)
        return Pager(config, null) { sourceFactory() as androidx.paging.PagingSource<Int, Note> }.flow
    }

    override fun deleteNotes(selectedNotes: HashSet<NoteSelectionKey>) {
        // Only the ids are kept. Keys that share an id become one entry, and an empty selection
        // makes the job return without touching the repository.
        val ids = HashSet(selectedNotes.map { it.id })
        launch { DeleteSelectedNotesJob(ids, this@EllaTroViewModel).invoke(this) }
    }

    override fun getTabs(): Map<String, *>? {
        return null
    }

    override fun getNavigator(): Flow<PagingData<Note>> {
        return uiState
    }

}

/** Notes per page of the trash lists. */
internal const val NOTES_PAGE_SIZE = 20
