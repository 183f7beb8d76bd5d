package lambdas

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.gv.notes.MainActivity
import com.gv.notes.data.NotesSpansMigrationWorker
import logging.Logger2

/**
 * Waits for the first note whose stored spans name the old TextSpan package, then rewrites every
 * note once with NotesSpansMigrationWorker.
 */
class StartupDispatcherBlock(private val activity: MainActivity) {
    suspend operator fun invoke() {
        Logger2.spanPackageChanged.receive()
        WorkManager.getInstance(activity).enqueueUniqueWork(
            SPANS_MIGRATION,
            ExistingWorkPolicy.KEEP,
            OneTimeWorkRequestBuilder<NotesSpansMigrationWorker>().build()
        )
    }

    companion object {
        const val SPANS_MIGRATION = "notesSpansMigration"
    }
}
