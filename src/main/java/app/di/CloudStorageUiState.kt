package app.di

/**
 * What the cloud storage screen shows while CloudFilesViewModel works: the status view with a
 * title while a listing, download or upload runs, and ProgressState when it is done (show = true
 * when the screen has finished its job and goes back).
 */
sealed class CloudStorageUiState

/** The folder listing is being fetched. */
object ListingFilesState : CloudStorageUiState()

/** A backup file is being prepared for upload. */
object LoadingState : CloudStorageUiState()

/** A cloud file is being downloaded. */
object DownloadingState : CloudStorageUiState()

/** A backup file is being uploaded. */
object Uploading : CloudStorageUiState()

/** The last cloud call failed. */
object Failed : CloudStorageUiState()

/** Progress reset before a new download starts. */
object ProgressIdle : CloudStorageUiState()

/** Work is over; show = true when the screen is done and pops itself. */
data class ProgressState(val show: Boolean) : CloudStorageUiState()
