package com.gv.notes.backup_restore.ui

import com.gv.notes.R

/**
 * Collector of the backup path.
 * @method emit it assigns the collected backup path to the path button.
 */
class BackupCreationPathCollector(
    private val fragment: BackupCreationDF
) {
    suspend fun emit(path: String?) {
        fragment.folderPath = path
        // A null path is stored in folderPath, but the button shows the default text.
        fragment.binding!!.folderButton.text = path ?: fragment.getString(R.string.default_text)
    }
}
