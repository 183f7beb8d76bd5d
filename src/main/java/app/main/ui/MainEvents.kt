package app.main.ui

import kotlinx.coroutines.flow.receiveAsFlow
import app.messages.ShowChangelog
import com.gv.notes.main.ui.AppChangelogDF
import com.gv.notes.main.ui.MainFragment

/** Shows the changelog when MainViewModel asks for it. */
suspend fun collectMainEvents(fragment: MainFragment) {
    fragment.viewModel.eventChannel.receiveAsFlow().collect { event ->
        if (event is ShowChangelog) {
            AppChangelogDF().show(fragment.childFragmentManager, "changelog")
        }
    }
}

/** Hands the app's events (Logger2.eventFlow) to MainFragment. */
class ObserveEvents(private val fragment: MainFragment) : suspend (Any) -> Unit {
    override suspend fun invoke(event: Any) {
        fragment.handleEvent(event)
    }
}
