package app.bridge

import androidx.fragment.app.Fragment
import androidx.lifecycle.o
import com.gv.notes.backup_restore.ui.cloud_storage.CloudStorageFragment

/**
 * Passes mode and fragment unchanged to PathArgCollector, run inside o.
 */
internal suspend fun Fragment.CloudStorageLaunchCoroutine(mode: Int, fragment: CloudStorageFragment) {
    o {
        PathArgCollector(mode, fragment)
    }
}
