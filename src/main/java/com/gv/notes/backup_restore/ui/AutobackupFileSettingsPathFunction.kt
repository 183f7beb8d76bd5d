package com.gv.notes.backup_restore.ui

import settings.SyncDefaults

/**
 * Calculates the desired path button's text from the stored sync file path,
 * falling back to the default sync file path.
 * @method invoke in mode 0 it returns the value for the path,
 * otherwise the value for the file name.
 */
class AutobackupFileSettingsPathFunction(
    private val fragment: AutobackupFileSettingsDF,
    private val mode: Int
) : Function0<String> {
    override fun invoke(): String {
        // When "syncFilePath" is absent, SyncDefaults.SYNC_FILE_PATH is used, so neither branch
        // below receives null.
        val path = fragment.preferences.value.getString(
            "syncFilePath",
            null
        ) ?: SyncDefaults.SYNC_FILE_PATH
        // Any mode other than 0, negatives included, takes the ".json" branch.
        return when (mode) {
            0 -> N4.g_2.Z0(path)
            else -> N4.g_2.L0(N4.g_2.X0(path), ".json")
        }
    }
}
