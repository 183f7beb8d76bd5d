package com.gv.notes.backup_restore.ui

import androidx.navigation.fragment.findNavController

/**
 * Collector for the desired path.
 * @method emit it assigns the collected path value to the path button
 * and reads the "path" entries of the previous and current back stack entries.
 */
class AutobackupFileSettingsPathCollector(
    private val fragment: AutobackupFileSettingsDF
) {
    suspend fun emit(path: String) {
        // The button text is set for every emitted path.
        fragment.binding!!.folderButton.text = path
        // previousBackStackEntry is null on the first destination, and the safe calls then yield
        // null instead of throwing.
        val previousPath: String? = fragment.findNavController()
            .previousBackStackEntry
            ?.savedStateHandle
            ?.get<String>("path")

        val currentPath: String? = fragment.findNavController()
            .currentBackStackEntry
            ?.savedStateHandle
            ?.get<String>("path")
    }
}
