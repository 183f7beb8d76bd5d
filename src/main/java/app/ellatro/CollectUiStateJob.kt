package app.ellatro

import androidx.paging.PagingData

import com.gv.notes.notes.data.database.Note

import kotlinx.coroutines.channels.ProducerScope

/** Подключение коллектора к [EllaTroViewModel.uiState]. */
class CollectUiStateJob(val collector: ProducerScope<PagingData<Note>>) : suspend (PagingData<Note>) -> Unit {
    /**
     * Sends each page state on to the channelFlow of the view model.
     */
    override suspend fun invoke(input: PagingData<Note>) {
        collector.send(input)
    }
}
