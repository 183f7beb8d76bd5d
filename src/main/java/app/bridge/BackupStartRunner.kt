/*
 * Runs one upload through uploadToYandex for a CloudFilesViewModel. It sets uiState to
 * LoadingState, picks a file name, calls the repository held in cloudRepositoryLazy, logs the
 * result and ends by setting ProgressState(show = true). That final state is also set when there
 * is neither a path nor a uri to upload.
 */
package app.bridge

import android.content.Context
import app.di.BackupSync as CloudRepository
import app.di.LoadingState
import app.di.ProgressState
import app.inject.DependencyLookup
import logging.Logger2
import app.utils.StringUtils
import com.gv.notes.R

class BackupStartRunner(private val viewModel: CloudFilesViewModel) {
    suspend operator fun invoke() {
        viewModel.uiState.value = LoadingState

        val uri = viewModel.uri
        // The saved path wins. Only when it is null is the uri used, and Notes_autobackup.json
        // serves when that uri has no path.
        val fileName = viewModel.path?.let {
            StringUtils.lastPathSegment(it)
        } ?: run {
            // Returning here skips the final ProgressState update, so it is set here too.
            if (uri == null) {
                viewModel.uiState.value = ProgressState(show = true)
                return
            }
            uri.path?.let { path ->
                StringUtils.lastPathSegment(StringUtils.substringAfter(path, ":"))
            } ?: "Notes_autobackup.json"
        }

        val result = (viewModel.cloudRepositoryLazy.value as CloudRepository).uploadToYandex(
            uri = uri,
            filePath = viewModel.path,
            file = fileName
        )

        result.onSuccess {
            Logger2.d("uploadCompleted")
        }.onFailure { exception ->
            val errorMessage = when {
                // The cancelled case is found by its exact message text, so it logs the
                // uploadingCancelled string rather than the raw message.
                exception.message == "Job was cancelled" -> (DependencyLookup.get(Context::class.java) as Context).getString(R.string.uploadingCancelled)
                exception != null -> exception.message ?: (DependencyLookup.get(Context::class.java) as Context).getString(R.string.error)
                else -> (DependencyLookup.get(Context::class.java) as Context).getString(R.string.error)
            }
            Logger2.d(errorMessage)
        }

        viewModel.uiState.value = ProgressState(show = true)
    }
}
