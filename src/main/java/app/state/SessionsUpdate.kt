package app.state

import app.editor.coroutines.BackStackEditorSession

/**
 * What the editor sessions screen shows: the unfinished sessions, newest first.
 */
data class SessionsUpdate(val sessions: List<BackStackEditorSession>)

/**
 * The state before the first list of sessions arrives: no sessions.
 */
fun SessionsFlowMapper(): SessionsUpdate = SessionsUpdate(emptyList())
