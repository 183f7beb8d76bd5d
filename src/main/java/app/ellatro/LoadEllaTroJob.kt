/*
 * Feeds the trash list. A Pager over the repository-backed source is mapped through
 * ReceiverMapper, and each result is sent into the view model's channelFlow. The job keeps running
 * until the pager flow ends or its scope is cancelled.
 */
package app.ellatro

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource

import app.di.DefinitionFactory

import com.gv.notes.notes.data.database.Note

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.mapLatest

/** Загрузка корзины для [EllaTroViewModel.uiState]. */
class LoadEllaTroJob(val viewModel: EllaTroViewModel) : suspend (ProducerScope<PagingData<Note>>) -> Unit {
    @OptIn(ExperimentalCoroutinesApi::class)
    override suspend fun invoke(collector: ProducerScope<PagingData<Note>>) {
        val repository = viewModel.repository
        val config = PagingConfig(pageSize = NOTES_PAGE_SIZE)
        val sourceFactory = DefinitionFactory(repository, 12)
        @Suppress("UNCHECKED_CAST")
        val pager = Pager(config, null) { sourceFactory() as PagingSource<Int, Note> }
        // ReceiverMapper makes a fresh id set on every call, so it drops duplicates only within
        // one PagingData. If a newer PagingData arrives before the mapping finishes, mapLatest
        // cancels the unfinished mapping.
        val mapper = ReceiverMapper()
        // The default buffer suspends the producer rather than dropping values when the consumer lags.
        val flow = pager.flow.mapLatest { mapper(it) }.buffer()
        val collect = CollectUiStateJob(collector)
        flow.collect { collect(it) }
    }
}
