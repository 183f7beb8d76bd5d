package com.gv.notes.note_editor.data

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.editor.coroutines.BackStackRepository
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class BackStackCleanWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params), KoinComponent {

    private val pageIds: IntArray? by lazy { inputData.getIntArray("sessionId") }

    private val cleaner: BackStackRepository by inject()

    override suspend fun doWork(): Result {

        // A missing "sessionId" array means there is nothing to clean, so the run still succeeds
        // instead of failing or being retried.
        val pageIds = this.pageIds ?: return Result.success()

        pageIds.forEach { id ->
            cleaner.clearBackStacksWithoutNotes(id)
        }

        return Result.success()
    }

    // The name BackStackCleanContinuation re-enters the work under.
    suspend fun cleanBackStack(): Result = doWork()
}
