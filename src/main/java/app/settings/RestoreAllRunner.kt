package app.settings

import app.di.NoteEntry
import app.di.TaskEntity
import java.util.ArrayList
import logging.Logger2

/**
 * Restores all data from backup.
 */
internal class RestoreAllRunner(
    private val viewModel: SyncViewModel,
    private val files: ArrayList<NoteEntry>,
    private val list: ArrayList<TaskEntity>
) {
    suspend fun run() {
        // Notes and tasks go to separate repositories cast from different holders; a wrong type
        // throws ClassCastException.
        val noteRepository = viewModel.noteRepository
        noteRepository.insertNotesFromEntries(files)
        val taskRepository = viewModel.taskRepository
        taskRepository.insertTasks(list)
        Logger2.d("restoreCompleted")
    }
}
