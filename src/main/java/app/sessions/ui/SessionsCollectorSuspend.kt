/*
 * A suspend block that, when run, passes the lifecycle owner and a new SessionsStateCollector for
 * the fragment to f0_2.o.
 */
package app.sessions.ui

import androidx.fragment.app.G_2
import androidx.lifecycle.f0_2
import com.gv.notes.note_editor.ui.editor_sessions.EditorSessionsFragment
import kotlinx.coroutines.CoroutineScope

class SessionsCollectorSuspend(private val lifecycleOwner: G_2, private val fragment: EditorSessionsFragment) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        f0_2.o(lifecycleOwner, SessionsStateCollector(fragment))
    }
}
