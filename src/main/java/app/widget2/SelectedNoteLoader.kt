package app.widget2

import uievent.ShowDialogEvent

class SelectedNoteLoader(private val viewModel: WidgetConfigViewModel) {
    suspend operator fun invoke() {
        // -1 means no saved note id, so a stored -1 is treated the same as none.
        val noteId = viewModel.prefs.value.getLong(
            viewModel.preferenceKey, -1L
        )
        // a note id was saved before: emit it
        if (noteId != -1L) {
            viewModel.selectedNoteId.emit(noteId)
        } else {
            // no saved note id: ask for the notes selector dialog
            viewModel.events.trySend(ShowDialogEvent("tag_open_notes_selector"))
        }
    }
}
