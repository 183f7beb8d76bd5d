/*
 * Forwards every PagingData it receives to the producer scope's channel, suspending on send until
 * the channel accepts it.
 */
package app.noteslist

import androidx.paging.PagingData
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import com.gv.notes.notes.data.database.Note

class CollectNotesCoroutine(private val scope: ProducerScope<PagingData<Note>>) :
    FlowCollector<PagingData<Note>> {
    override suspend fun emit(value: PagingData<Note>) {
        scope.send(value)
    }
}
