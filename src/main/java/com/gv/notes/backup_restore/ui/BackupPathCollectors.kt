package com.gv.notes.backup_restore.ui

import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.filterNotNull

/**
 * Hands each folder picked in the file explorer (the "path" result on this destination's back
 * stack entry) to the backup dialog.
 */
internal suspend fun collectBackupPath(fragment: BackupCreationDF) {
    val handle = fragment.findNavController().currentBackStackEntry?.savedStateHandle ?: return
    handle.getStateFlow<String?>("path", null).filterNotNull().collect {
        BackupCreationPathCollector(fragment).emit(it)
    }
}

/**
 * Hands each folder picked in the file explorer to the auto-backup file dialog.
 */
internal suspend fun collectAutobackupPath(fragment: AutobackupFileSettingsDF) {
    val handle = fragment.findNavController().currentBackStackEntry?.savedStateHandle ?: return
    handle.getStateFlow<String?>("path", null).filterNotNull().collect {
        AutobackupFileSettingsPathCollector(fragment).emit(it)
    }
}
