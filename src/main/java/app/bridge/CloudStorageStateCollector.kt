/*
 * Renders each cloud storage UI state onto the fragment's title text and status indicator.
 * Uploading, loading, listing, downloading and failed states show the indicator with their own
 * title. ProgressState hides the indicator and may also leave the screen.
 */
package app.bridge

import android.view.View
import app.di.CloudStorageUiState
import app.di.Failed
import app.di.LoadingState
import app.di.ProgressState
import app.di.Uploading
import app.di.ListingFilesState
import app.di.DownloadingState
import androidx.navigation.fragment.NavHostFragment as NavUtils
import com.gv.notes.backup_restore.ui.cloud_storage.CloudStorageFragment

fun CloudStorageFragment.collectCloudStorageState(
    uiState: CloudStorageUiState
) {

    // A state subclass that is not listed here throws NoWhenBranchMatchedException.
    when (uiState) {

        is Uploading -> {
            // binding!! needs the fragment's view to exist, so calling this once the view is gone
            // throws.
            binding!!
                .titleText
                .text =
                getString(
                    2131951772)
            binding!!
                .actionStatus
                .visibility = View.VISIBLE
        }

        is LoadingState -> {
            binding!!
                .titleText
                .text =
                getString(
                    2131952212)
            binding!!
                .actionStatus
                .visibility = View.VISIBLE
        }

        is Failed -> {
            binding!!
                .titleText
                .text =
                getString(
                    2131951858)
            binding!!
                .actionStatus
                .visibility = View.VISIBLE
        }

        // Listing a folder and downloading a file show the loading title too.
        ListingFilesState, DownloadingState -> {
            binding!!.titleText.text = getString(2131952212)
            binding!!.actionStatus.visibility = View.VISIBLE
        }

        is ProgressState -> {
            binding!!
                .actionStatus
                .visibility = View.GONE

            // When show is true, the back stack is popped after the indicator is hidden, which
            // closes this screen.
            if (uiState.show) {
                NavUtils.findNavController(this).popBackStack()
            }
        }

        else -> throw NoWhenBranchMatchedException()
    }
}
