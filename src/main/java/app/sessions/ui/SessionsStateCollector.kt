package app.sessions.ui

import app.state.SessionsUpdate
import com.gv.notes.note_editor.ui.editor_sessions.EditorSessionsFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows each new list of sessions on the sessions screen.
 */
class SessionsStateCollector(private val fragment: EditorSessionsFragment) : FlowCollector<SessionsUpdate> {
    override suspend fun emit(value: SessionsUpdate) {
        SessionListUpdater(fragment).invoke(value)
    }
}
