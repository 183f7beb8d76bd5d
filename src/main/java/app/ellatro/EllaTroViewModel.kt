package app.ellatro

import P4.E_2

import S4.b0_2
import S4.h0_2

import T1.H_2
import T1.K0_2
import T1.L0_2
import T1.M0_2

import android.app.Application

import androidx.lifecycle.SavedStateHandle

import com.gv.notes.notes.ui.NotesViewModel

import data.NotesPagingSourceFactory

import java.util.HashSet

/**
 * ViewModel для фрагмента корзины.
 */
class EllaTroViewModel(
    val app: Application,
    savedStateHandle: SavedStateHandle
) : NotesViewModel(app, savedStateHandle) {

    /**
     * Built once during construction; the superclass constructor has already run, so repository is
     * available to LoadEllaTroJob.
     */
    val uiState: b0_2<M0_2> = H_2.a(
        h0_2.h(LoadEllaTroJob(this)), this)

    /**
     * Each call builds a new pager and returns its flow; nothing is cached between queries.
     */
    override fun getNotesFlow(query: String): S4.h_2<M0_2> {
        val notesRepository = repository
        val config = L0_2()
        val sourceFactory = NotesPagingSourceFactory(notesRepository, query, 1)
        return T1.h0_2(K0_2(sourceFactory, null), null, config).f
    }

    /**
     * Launched in this view model and returns at once; an empty set does nothing.
     */
    override fun deleteNotes(ids: HashSet<Long>) {
        E_2.x(this, null, null, DeleteSelectedNotesJob(ids, this), 3)
    }

    override fun getApplication(): Application {
        return app
    }

    override fun getTabs(): Map<*, *>? {
        return null
    }

    /**
     * Returns the same instance as uiState, not a separate flow.
     */
    override fun getNavigator(): b0_2<M0_2> {
        return uiState
    }

}
