/*
 * Exposes the sessions screen's list as a StateFlow. The sessions DAO's rows are folded into
 * sessions, filtered and wrapped in SessionsUpdate, then shared in viewModelScope.
 */
package app.sessions.ui

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.editor.coroutines.BackStackEditorSession
import app.editor.coroutines.BackStackRepository
import app.flow.TransformingCollector
import app.state.SessionsFlowMapper
import app.state.SessionsUpdate
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import org.koin.core.component.get
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import viewmodel.BaseViewModel

class SessionsViewModel(private val app: Application, state: SavedStateHandle) : BaseViewModel(app, state) {
    /**
     * Absent from saved state, this is null and no session is left out.
     */
    val excludedSessionId: Int? = state["excludedSessionId"]
    /**
     * Lazily starts collecting at the first subscriber and keeps collecting until viewModelScope
     * ends. Until the first list arrives, value is a SessionsFlowMapper. flowOn moves the DAO
     * query, folding and filtering to the IO dispatcher.
     */
    val sessions: StateFlow<SessionsUpdate> =
        lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { get<BackStackRepository>() }
            .value.sessionsDao().getAll()
            // Folds each session's rows into one BackStackEditorSession
            .transform { rows -> TransformingCollector(this, 6).emit(rows) }
            // Leaves out the session this screen was opened from
            .map { all -> SessionsUpdate((all as List<BackStackEditorSession>).filter { it.sessionId != excludedSessionId }) }
            .flowOn(Dispatchers.IO)
            .stateIn(viewModelScope, SharingStarted.Lazily, SessionsFlowMapper())
}
