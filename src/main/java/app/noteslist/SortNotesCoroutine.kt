/*
 * Collects the repository's notes sorted by the received sorting type and passes each PagingData
 * to the producer scope through CollectNotesCoroutine.
 */
package app.noteslist

import androidx.paging.PagingData
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import com.gv.notes.notes.data.database.Note
import notes.model.SortingType

class SortNotesCoroutine(
    private val notesViewModel: NotesListViewModel,
    private val scope: ProducerScope<PagingData<Note>>,
) : FlowCollector<SortingType> {
    override suspend fun emit(value: SortingType) {
        // collectLatest drops a page that is still being sent when a newer PagingData arrives.
        notesViewModel.repository.getNotesSorted(
            value
        ).collectLatest { CollectNotesCoroutine(scope).emit(it) }
    }
}
