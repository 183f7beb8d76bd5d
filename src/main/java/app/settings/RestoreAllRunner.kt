package app.settings

import java.util.ArrayList

/**
 * Restores all data from backup.
 */
internal class RestoreAllRunner(
    private val viewModel: SyncViewModel,
    private val files: ArrayList<DataEntry>,
    private val list: ArrayList<Task>
) {
    suspend fun run() {
        // Notes and tasks go to separate repositories cast from different holders; a wrong type
        // throws ClassCastException.
        val noteRepository = viewModel.syncPrefs.value as NoteRepository
        noteRepository.insertNotesFromEntries(files)
        val taskRepository = viewModel.backupPrefs.value as TaskRepository
        taskRepository.insertTasks(list)
        Logger2.d("restoreCompleted")
    }
}
