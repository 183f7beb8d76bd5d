package app.sessions.ui

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.editor.coroutines.BackStackRepository
import app.state.SessionsFlowMapper
import app.state.SessionsUpdate
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import P4.N_2
import S4.l0_2

class SessionsViewModel(private val app: Application, state: SavedStateHandle) : ViewModel(), KoinComponent {
    /**
     * Null when the argument is absent; sessionId never equals null, so then nothing is filtered.
     */
    val excludedSessionId: Int? = state["excludedSessionId"]
    val sessions: StateFlow<Any> =
        lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { get<BackStackRepository>() }
            .value.sessionsDao().getAll()
            // Leaves out the session this screen was opened from
            .map { all -> SessionsUpdate(all.filter { it.sessionId != excludedSessionId }) }
            .flowOn(N_2.c)
            .stateIn(viewModelScope, l0_2.b, SessionsFlowMapper())
}
