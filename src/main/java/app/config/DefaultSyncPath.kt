package app.config

import android.os.Environment

/**
 * Where the offline auto-backup is written in file-path mode while no "syncFilePath" is stored.
 */
object DefaultSyncPath {
    val path: String
        get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS)
            .absolutePath + "/Notes_autobackup.json"
}
