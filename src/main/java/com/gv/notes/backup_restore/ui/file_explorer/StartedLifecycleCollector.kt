package com.gv.notes.backup_restore.ui.file_explorer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle

/**
 * Runs collectStorageState each time the owner reaches STARTED and cancels it when the owner falls
 * below that state, so the work restarts on every start.
 */
internal suspend fun FileExplorerFragment.collectWhileStarted(lifecycleOwner: LifecycleOwner) {
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collectStorageState(this@collectWhileStarted)
    }
}
