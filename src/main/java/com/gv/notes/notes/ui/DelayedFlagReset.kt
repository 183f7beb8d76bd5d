/*
 * Consumes MainActivity's wasInitialized flag once: it clears it, waits 300 ms, then runs
 * ScrollToTopLambda on the main thread.
 */
package com.gv.notes.notes.ui

import com.gv.notes.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DelayedFlagReset(private val fragment: BaseNotesFragment<*>) {

    suspend fun run() {
        if (!MainActivity.Companion.wasInitialized) return
        // Cleared before the delay, so a later call within the wait returns early.
        MainActivity.Companion.wasInitialized = false
        delay(300)
        withContext(Dispatchers.Main) {
            ScrollToTopLambda(fragment, null).invokeSuspend(Unit)
        }
    }
}
