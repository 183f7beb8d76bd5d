package app.di

/**
 * One entry of a cloud listing, from Google Drive or Yandex Disk. Folders are marked by isFolder;
 * path is set only for Yandex entries (Drive addresses files by id).
 */
data class DriveFileItem(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val mimeType: String?,
    @JvmField val isFolder: Boolean,
    @JvmField val path: String?
)
