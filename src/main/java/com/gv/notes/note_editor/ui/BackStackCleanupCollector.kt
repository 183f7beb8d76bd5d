package com.gv.notes.note_editor.ui

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import androidx.work.WorkInfo

class BackStackCleanupCollector(
    private val cleanupJobRef: Ref.ObjectRef<Job?>
) : suspend (List<WorkInfo?>) -> Unit {
    override suspend fun invoke(workInfos: List<WorkInfo?>) {
        // keep waiting while any of the cleaner's work is not finished
        for (workInfo in workInfos) {
            // A null entry is skipped.
            val state = workInfo?.state
            if (state != null) {
                if (!state.isFinished) {
                    return
                }
            }
        }
        // Reached only when every state is finished; an empty list cancels at once.
        cleanupJobRef.element?.cancel()
    }
}
