/*
 * Runs as a WorkManager coroutine job that loads every note through the injected NoteRepository
 * and ignores the returned value. If that call returns normally, the job succeeds with output data
 * isMigrated = true.
 */
package com.gv.notes.data

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import notes.model.NoteRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NotesSpansMigrationWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params),
    KoinComponent {

    private val migrationState: NoteRepository by inject()

    override suspend fun doWork(): Result {
        migrationState.getAllNotes()
        val successData = workDataOf("isMigrated" to true)

        return Result.success(successData)
    }
}
