/*
 * For each sorting type the view model emits, runs SortNotesCoroutine against the given producer
 * scope; collectLatest cancels the previous sort's collection when the type changes.
 */
package app.noteslist

import androidx.paging.PagingData
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import com.gv.notes.notes.data.database.Note

class ObserveSettingsCoroutine(private val viewModel: NotesListViewModel) :
    FlowCollector<ProducerScope<PagingData<Note>>> {
    override suspend fun emit(value: ProducerScope<PagingData<Note>>) {
        viewModel.sortingTypeFlow.collectLatest { SortNotesCoroutine(viewModel, value).emit(it) }
    }
}
