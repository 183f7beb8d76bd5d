package com.gv.notes.note_editor.ui

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

class BackStackCleanupCollector(
    private val cleanupJobRef: Ref.ObjectRef<Job?>
) : suspend (List<s2.D_2?>) -> Unit {
    override suspend fun invoke(workInfos: List<s2.D_2?>) {
        // keep waiting while any of the cleaner's work is not finished
        for (workInfo in workInfos) {
            // A null entry counts as state 0 and is skipped.
            val state = workInfo?.b ?: 0
            if (state != 0) {
                if (!s2.s_2.m(state)) {
                    return
                }
            }
        }
        // Reached only when every non-zero state passes s2.s_2.m; an empty list cancels at once.
        cleanupJobRef.element?.cancel()
    }
}
