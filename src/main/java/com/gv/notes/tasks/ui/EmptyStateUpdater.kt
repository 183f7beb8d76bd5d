/*
 * Feeds each tasks state to the adapter and shows the hints group only when a loaded state has an
 * empty list.
 */
package com.gv.notes.tasks.ui

import android.view.View

internal class EmptyStateUpdater(private val fragment: TasksFragment) : suspend (TasksState) -> Unit {
    override suspend fun invoke(state: TasksState) {
        fragment.adapter.submitList(state.tasks)
        fragment.binding!!.hintsGroup.visibility =
            if (state is TasksStateLoaded && state.tasks.isEmpty()) View.VISIBLE else View.GONE
        // The toggle runs only from the unset state, so an update never switches hideFinished off.
        if (!fragment.hideFinished) {
            fragment.toggleHideFinished()
        }
    }
}
