package storage

import android.os.Build

/**
 * True where backups are written to plain file paths chosen in the app's file explorer; from
 * Android 10 (scoped storage) on, files are chosen through the system document picker instead.
 */
fun usesFilePath(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
