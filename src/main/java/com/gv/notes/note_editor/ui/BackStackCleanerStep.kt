/*
 * Watches the unique WorkManager work named "backStackCleaner" as a flow and passes each list of
 * work infos to BackStackCleanupCollector. The collector cancels the job held in cleanupJobRef,
 * which is how collection ends.
 */
package com.gv.notes.note_editor.ui

import androidx.lifecycle.asFlow
import androidx.work.WorkManager
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest

class BackStackCleanerStep(
    private val viewModel: NoteEditorViewModel,
    private val cleanupJobRef: Ref.ObjectRef<Job?>
) {
    suspend fun run() {
        // observe the state of the unique back stack cleaner work
        val backStackCleanerWork =
            WorkManager.getInstance(viewModel.getApplication<android.app.Application>()).getWorkInfosForUniqueWorkLiveData("backStackCleaner")
        backStackCleanerWork.asFlow().collectLatest(
            BackStackCleanupCollector(cleanupJobRef)
        )
    }
}
