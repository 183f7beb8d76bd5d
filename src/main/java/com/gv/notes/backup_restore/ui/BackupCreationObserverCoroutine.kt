package com.gv.notes.backup_restore.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.whenStarted

/**
 * Prepares the Backup file path button's coroutine observer.
 * @method invoke it runs [collectBackupPath] once the lifecycle is started.
 */
class BackupCreationObserverCoroutine(
    private val lifecycleOwner: Fragment,
    private val fragment: BackupCreationDF
) {
    suspend operator fun invoke() {
        // Runs collectBackupPath only while the lifecycle is at least STARTED, suspending until it
        // gets there.
        lifecycleOwner.whenStarted {
            collectBackupPath(
                fragment
            )
        }
    }
}
