package com.gv.notes.backup_restore.ui

import app.config.DefaultSyncPath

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
        // When "syncFilePath" is absent, DefaultSyncPath.path is used, so neither branch
        // below receives null.
        val path = fragment.preferences.getString(
            "syncFilePath",
            null
        ) ?: DefaultSyncPath.path
        // Any mode other than 0, negatives included, takes the ".json" branch.
        return when (mode) {
            0 -> path.substringBeforeLast("/")
            else -> path.substringAfterLast("/").removeSuffix(".json")
        }
    }
}
