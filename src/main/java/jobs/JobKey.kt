package jobs

import kotlinx.coroutines.CoroutineScope

/**
 * Names a job of a view model. A job launched under a key waits for the previous job under the
 * same key, so writes made under one key keep their order.
 */
data class JobKey(val name: String)

/**
 * A piece of work that runs in the scope its launcher gives it.
 */
fun interface KeyedTask {
    suspend fun invoke(scope: CoroutineScope)
}

/**
 * Runs [task] in the view model's scope under [key], after the earlier job under that key.
 */
fun launchWithKey(
    viewModel: com.gv.notes.note_editor.ui.NoteEditorViewModel,
    key: JobKey,
    task: KeyedTask,
) = viewModel.launchTracked(key, task)
