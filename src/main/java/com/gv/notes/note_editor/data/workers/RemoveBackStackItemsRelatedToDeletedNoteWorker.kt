/*
 * Runs as WorkManager background work: reads note ids from the "noteIds" input, then asks the back
 * stack repository supplied by Koin to load each note's back stack in turn, and succeeds.
 */
package com.gv.notes.note_editor.data.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.editor.coroutines.BackStackRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class RemoveBackStackItemsRelatedToDeletedNoteWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params), KoinComponent {

    override suspend fun doWork(): Result {

        // Without this array the run ends as a failure, which WorkManager does not retry.
        val noteIds = inputData.getLongArray("noteIds")
            ?: return Result.failure()

        val repository: BackStackRepository by inject()

        noteIds.forEach { noteId ->
            repository.loadNoteBackStack(noteId)
        }

        return Result.success()
    }
}
