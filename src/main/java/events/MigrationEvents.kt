package events

import kotlinx.coroutines.channels.Channel

object MigrationEvents {
    /**
     * Signalled when stored spans were found under the old TextSpan package name, so the notes
     * can be re-saved under the new one (NotesSpansMigrationWorker). Conflated: one pending
     * signal is enough.
     */
    val spanPackageChanged: Channel<Unit> = Channel(Channel.CONFLATED)
}
