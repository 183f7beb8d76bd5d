package com.gv.notes.backup_restore.ui

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.gv.notes.R
import com.gv.notes.backup_restore.data.workers.BackupWorker

/**
 * The two click listeners for the [BackupCreationDF] buttons, chosen by [action].
 * The first one (action 0) triggers the navigation to the destination fragment containing
 * the Backup file path dialog.
 * The second one creates the [OneTimeWorkRequest] for the backup
 * to fully enable the backup task.
 * @method onClick is for enqueuing the backup task in WorkManager or launching the Backup path chooser.
 */
class BackupCreationClickListener(
    private val fragment: BackupCreationDF,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Action 0 only navigates and passes "needFolderPath" = true to the path dialog.
        if (action == 0)
            fragment.findNavController()
                .navigate(
                    R.id.choosingPathDialog,
                    bundleOf(Pair("needFolderPath", true))
                )
        else {
            with(fragment.binding!!.fileName.text) {
                // A blank name, whether empty or whitespace only, never enqueues work: the error
                // label is shown and the dialog stays open.
                if (!isBlank()) {
                    // folderPath may still be null here, and it is handed to the worker as it is.
                    val request = OneTimeWorkRequestBuilder<BackupWorker>()
                        .setInputData(
                            workDataOf(
                                Pair("path", fragment.folderPath),
                                Pair("fileName", fragment.binding!!.fileName.text.toString())
                            )
                        )
                        .build()
                    // Unique name with KEEP: while a "manualBackup" request is pending or running,
                    // a further click adds no new work.
                    WorkManager
                        .getInstance(fragment.requireContext().applicationContext)
                        .enqueueUniqueWork(
                            "manualBackup",
                            ExistingWorkPolicy.KEEP,
                            request
                        )
                    // Dismissal happens only after enqueueing, and the work does not depend on
                    // this dialog staying open.
                    fragment.dismiss()
                }
                else
                    fragment.binding!!.fileNameError.visibility = View.VISIBLE
            }
        }
    }
}
