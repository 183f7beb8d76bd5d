package com.gv.notes.tasks.ui

import android.view.Menu
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import notes.model.SortingType as SortOrder

internal class PriorityMenuUpdater(private val fragment: TasksFragment, private val menu: Menu) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Nothing is added while tasks are selected.
        if (fragment.adapterTracker?.hasSelection() == true) return
        // Suspends until the first sort order arrives. The item is added only for PRIORITY.
        if (fragment.viewModel.stateFlow.first() == SortOrder.PRIORITY) {
            val hideFinished = fragment.hideFinished
            // Item id 9 at order 3; the title is a string resource
            menu.add(0, 9, 3, if (hideFinished) 2131952180 else 2131952182)
        }
    }
}
