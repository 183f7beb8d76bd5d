package model

/**
 * One entry of the file explorer: a storage root, a folder or a file. size is in MiB and
 * directItemCount is the number of entries directly inside a folder (0 for a file).
 */
data class FileModel(
    val path: String,
    val name: String,
    val isDirectory: Boolean,
    val size: Double,
    val extension: String,
    val directItemCount: Int
)
