package app.di

import com.gv.notes.R
import java.io.Serializable

/**
 * The cloud a CloudStorageFragment works on, passed in its arguments under "cloudStorage".
 */
enum class CloudStorage(val titleRes: Int) : Serializable {
    GOOGLE_DRIVE(R.string.settings_cloudstorage_google),
    YANDEX_DISK(R.string.settings_cloudstorage_yandex)
}
