package app.valrevan

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import com.gv.notes.notes.data.database.Note
import com.gv.notes.notes.ui.NotesViewModel
import kotlinx.coroutines.flow.Flow
import notes.model.SearchNotesQuery

/**
 * View model of the hidden notes list. Searches run over the hidden notes only (SearchNotesQuery
 * case 2); the unfiltered list is the hidden notes at the top level, pinned first.
 */
class ValreVanViewModel(
    app: Application, savedStateHandle: SavedStateHandle,
) : NotesViewModel(app, savedStateHandle) {

    private val hiddenNotes: Flow<PagingData<Note>> = getNotesFlow("%")
        .cachedIn(viewModelScope)

    override fun getTabs(): Map<String, *>? = null

    /**
     * A fresh pager per query; searchText is a LIKE pattern.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getNotesFlow(searchText: String): Flow<PagingData<Note>> =
        Pager(PagingConfig(pageSize = HIDDEN_NOTES_PAGE_SIZE), null) {
            SearchNotesQuery(repository, searchText, 2)() as PagingSource<Int, Note>
        }.flow

    override fun getNavigator(): Flow<PagingData<Note>> = hiddenNotes

    private companion object {
        const val HIDDEN_NOTES_PAGE_SIZE = 20
    }
}
