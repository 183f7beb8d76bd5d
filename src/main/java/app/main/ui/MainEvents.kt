package app.main.ui

import app.messages.ShowChangelog
import com.gv.notes.main.ui.AppChangelogDF
import com.gv.notes.main.ui.MainFragment
import event.AppEvent

/** Shows the changelog when MainViewModel asks for it. */
suspend fun collectMainEvents(fragment: MainFragment) {
    fragment.getViewModel().events.collect { event ->
        if (event is ShowChangelog) {
            AppChangelogDF().show(fragment.childFragmentManager, "changelog")
        }
    }
}

/** Hands the app's events (Logger2.eventFlow) to MainFragment. */
class ObserveEvents(private val fragment: MainFragment) : suspend (AppEvent) -> Unit {
    override suspend fun invoke(event: AppEvent) {
        fragment.handleEvent(event)
    }
}
