/*
 * Writes the note entries and task entities given at construction into their repositories, which
 * are fetched through Koin from the view model.
 */
package app.settings

import app.di.NoteEntry
import app.di.TaskEntity
import java.util.ArrayList
import logging.Logger2
import notes.model.NoteRepository
import reminders.TaskRepository
import org.koin.core.component.get

/**
 * Restores all data from backup.
 */
internal class RestoreAllRunner(
    private val viewModel: SyncViewModel,
    private val files: ArrayList<NoteEntry>,
    private val list: ArrayList<TaskEntity>
) {
    suspend fun run() {
        val noteRepository = viewModel.get<NoteRepository>()
        // Notes go in before tasks. If this insert throws, no tasks are inserted and nothing is
        // logged.
        noteRepository.insertNotesFromEntries(files)
        val taskRepository = viewModel.get<TaskRepository>()
        taskRepository.insertTasks(list)
        Logger2.d("restoreCompleted")
    }
}
