/*
 * Handles a submitted pin according to the scenario in settingsState, reading the typed digits
 * from pinFlow's current value and reporting through eventFlow. Some scenarios accept the digits
 * as a new pin (ChangePin), while the others compare them with the stored valreVanPinCode and emit
 * PinConfirmed or PinMismatch.
 */
package app.valrevan

import androidx.core.content.edit
import notes.model.AllNotesFilter
import notes.model.ArchiveFilter
import notes.model.LabelFilter
import notes.model.NoteFilterKind
import notes.model.ReminderFilter
import notes.model.TrashFilter

class ValreVanPinCollector(private val notesViewModel: ValreVanPinViewModel) {

    suspend fun collect() {
        when (notesViewModel.settingsState) {
            // No stored pin is checked here; the typed digits are kept in pinInput for the next
            // step.
            ReminderFilter, LabelFilter -> {
                notesViewModel.pinInput = notesViewModel.pinFlow.value
                notesViewModel.eventFlow.emit(NoteFilterKind.ChangePin)
            }

            AllNotesFilter -> {
                // With no stored pin, getString returns null, which never equals the typed string,
                // so the result is PinMismatch.
                if (notesViewModel.preferences.getString(
                        "valreVanPinCode", null
                    ) == notesViewModel.pinFlow.value
                ) {
                    // commit = true writes valreVanUseAuth to disk before PinConfirmed is emitted.
                    notesViewModel.preferences.edit(commit = true) {
                        putBoolean("valreVanUseAuth", false)
                    }
                    notesViewModel.eventFlow.emit(NoteFilterKind.PinConfirmed)
                } else {
                    notesViewModel.eventFlow.emit(NoteFilterKind.PinMismatch)
                }
            }

            TrashFilter -> {
                if (notesViewModel.preferences.getString(
                        "valreVanPinCode", null
                    ) == notesViewModel.pinFlow.value
                ) {
                    notesViewModel.eventFlow.emit(NoteFilterKind.PinConfirmed)
                } else {
                    notesViewModel.eventFlow.emit(NoteFilterKind.PinMismatch)
                }
            }

            ArchiveFilter -> {
                // Once a pin has been confirmed, later entries are taken as a new pin, as for
                // ReminderFilter.
                if (notesViewModel.isPinEntered) {
                    notesViewModel.pinInput = notesViewModel.pinFlow.value
                    notesViewModel.eventFlow.emit(NoteFilterKind.ChangePin)
                } else {
                    if (notesViewModel.preferences.getString(
                            "valreVanPinCode", null
                        ) == notesViewModel.pinFlow.value
                    ) {
                        notesViewModel.isPinEntered = true
                        // Also written to savedStateHandle, where the view model's isPinEntered
                        // initializer reads it back.
                        notesViewModel.savedStateHandle["isPinEntered"] = true

                        notesViewModel.eventFlow.emit(NoteFilterKind.PinConfirmed)
                    } else {
                        notesViewModel.eventFlow.emit(NoteFilterKind.PinMismatch)
                    }
                }
            }
        }
    }
}
