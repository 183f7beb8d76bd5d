/*
 * Applies each sessions update to the sessions screen. The list goes to the fragment's adapter,
 * and exactly one of the delete button and the empty-list message is shown.
 */
package app.sessions.ui

import android.view.View
import app.state.SessionsUpdate
import com.gv.notes.note_editor.ui.editor_sessions.EditorSessionsFragment

class SessionListUpdater(private val fragment: EditorSessionsFragment) : suspend (SessionsUpdate) -> Unit {

    override suspend fun invoke(sessionsState: SessionsUpdate) {
        val sessions = sessionsState.sessions
        fragment.getAdapter().submitList(sessions)
        // The !! throws if the fragment has no binding when an update arrives.
        fragment.getBinding()!!.apply {
            ibDeleteSessions.setVisibility(if (sessions.isEmpty()) View.GONE else View.VISIBLE)
            tvNoUnfinishedSessions.setVisibility(if (sessions.isNotEmpty()) View.GONE else View.VISIBLE)
        }
    }
}
