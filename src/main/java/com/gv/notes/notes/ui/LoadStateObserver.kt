/*
 * Runs EmptyStateVisibilityLambda on the main thread once a paging refresh has finished and
 * appending has reached the end of the data.
 */
package com.gv.notes.notes.ui

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadStateObserver(private val fragment: BaseNotesFragment<*>) {

    suspend fun observe(uiState: CombinedLoadStates) {
        val currentState = uiState.refresh
        val endState = uiState.append
        // A refresh that is still loading or has failed does not match, so nothing runs.
        if (currentState is LoadState.NotLoading && endState.endOfPaginationReached) withContext(Dispatchers.Main) {
            EmptyStateVisibilityLambda(fragment, null).invokeSuspend(Unit)
        }
    }
}
