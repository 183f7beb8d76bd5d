package collectors

import com.gv.notes.note_editor.data.NoteText
import com.gv.notes.note_editor.ui.EditorState
import com.gv.notes.note_editor.ui.NoteEditorFragment
import com.gv.notes.note_editor.ui.SetTextStateSuspend
import com.gv.notes.note_editor.ui.UpdateToolbarSuspend
import com.gv.notes.note_editor.ui.WordCountCoroutine
import jobs.JobKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Shows each new editor state: the title and the note text (with its spans) when they differ from
 * what the fields hold, then the toolbar, and recounts the characters or words. Typing therefore
 * does not set the text back into the field it came from; undo, redo, spans and loads do.
 */
class UiStateCollector(
    private val fragment: NoteEditorFragment,
    private val kind: Int,
) : FlowCollector<EditorState> {

    // The note text last put into the field, to see when only the spans changed.
    private var shownText: NoteText? = null

    override suspend fun emit(value: EditorState) {
        val binding = withContext(Dispatchers.Main) { fragment.binding } ?: return
        val titleShown = withContext(Dispatchers.Main) { binding.titleText.text?.toString() }
        if (titleShown != value.noteTitle.text) {
            @Suppress("UNCHECKED_CAST")
            withContext(Dispatchers.Main, SetTextStateSuspend(fragment, value.noteTitle, null) as suspend CoroutineScope.() -> Any?)
        }
        val textShown = withContext(Dispatchers.Main) { binding.noteText.text?.toString() }
        if (textShown != value.noteText.text || shownText?.spans != value.noteText.spans) {
            shownText = value.noteText
            fragment.showNoteText(value.noteText)
        }
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.Main, UpdateToolbarSuspend(fragment, null) as suspend CoroutineScope.() -> Any?)
        fragment.viewModel.launchTracked(JobKey("calculateCount"), WordCountCoroutine(fragment.viewModel, null))
    }
}
