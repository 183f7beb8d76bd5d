package com.gv.notes.backup_restore.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.whenStarted

/**
 * Prepares the path button's coroutine observer.
 * @method invoke it runs [collectAutobackupPath] once the lifecycle is started.
 */
class AutobackupFileSettingsObserverCoroutine(
    private val lifecycleOwner: Fragment,
    private val fragment: AutobackupFileSettingsDF
) {
    suspend operator fun invoke() {
        // whenStarted suspends until the lifecycle reaches STARTED and pauses the block whenever
        // it drops below that state.
        lifecycleOwner.whenStarted {
            collectAutobackupPath(
                fragment
            )
        }
    }
}
