package permissions

import android.Manifest
import android.content.pm.PackageManager
import android.content.Context
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import storage.usesFilePath

/**
 * Backups written to plain file paths need the storage permissions. The ones not yet granted are
 * handed to onMissing (as an Array<String>), which asks for them; nothing happens when all are
 * granted or when files are chosen through the system picker.
 */
fun Fragment.checkPermissions(onMissing: (Any?) -> Any?) {
    if (!usesFilePath()) return
    val missing = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
    ).filter {
        ContextCompat.checkSelfPermission(requireContext(), it) != PackageManager.PERMISSION_GRANTED
    }
    if (missing.isNotEmpty()) onMissing(missing.toTypedArray())
}

/**
 * True when the backup files can be read and written: always with the system picker, and with
 * file paths once both storage permissions are granted.
 */
fun Context.hasStoragePermissions(): Boolean =
    !usesFilePath() || arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
    ).all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }
