/*
 * Handles each PinPadEvent from the pin pad according to the fragment's filter. Depending on the
 * event, it empties pinFlow, updates the toolbar title and status text through the nullable
 * binding, starts tracked pin jobs, or navigates. When it is done, eventFlow is cleared only if it
 * still holds this event.
 */
package app.valrevan

import android.view.View
import androidx.navigation.fragment.findNavController
import jobs.JobKey
import com.gv.notes.R
import com.gv.notes.notes.ui.hidden_notes.ValreVanAuthFragment
import notes.model.AllNotesFilter
import notes.model.ArchiveFilter
import notes.model.LabelFilter
import notes.model.NoteFilterKind
import notes.model.PinPadEvent
import notes.model.ReminderFilter
import notes.model.TrashFilter

class AuthStateHandler(private val fragment: ValreVanAuthFragment) : suspend (PinPadEvent) -> Unit {
    override suspend fun invoke(state: PinPadEvent) {
        when (state) {
            // Four digits typed with no first entry kept: ValreVanPinCollector takes the pin,
            // tracked as "pinPadAction".
            NoteFilterKind.PinEntered -> fragment.viewModel.launchTracked(
                JobKey("pinPadAction"),
                ValreVanPinCollector(fragment.viewModel)
            )
            // Filters other than these five fall through and do nothing.
            NoteFilterKind.PinConfirmed -> when (ValreVanAuthFragment.getAuthViewModel(fragment)) {
                TrashFilter -> fragment.findNavController().navigate(R.id.hidden_notes_navigation)
                LabelFilter -> fragment.viewModel.launchTracked(JobKey("pinPadAction"), ValreVanPinCollector(fragment.viewModel))
                AllNotesFilter, ReminderFilter -> fragment.findNavController().navigateUp()
                ArchiveFilter -> {
                    // With no first entry kept, confirming restarts input by emptying pinFlow and
                    // asking for a pin, instead of leaving the screen.
                    if (fragment.viewModel.pinInput == null) {
                        fragment.viewModel.pinFlow.value = ""
                        fragment.binding?.toolbar?.title = fragment.getString(R.string.label_enter_pin)
                    } else {
                        fragment.findNavController().navigateUp()
                    }
                }
            }
            NoteFilterKind.PinReset -> {
                // Unlike PinMismatch, this keeps the title and status text as they are and only
                // shows the status text.
                fragment.viewModel.pinFlow.value = ""
                fragment.binding?.statusText?.visibility = View.VISIBLE
            }
            NoteFilterKind.ChangePin -> {
                fragment.viewModel.pinFlow.value = ""
                fragment.binding?.toolbar?.title = fragment.getString(R.string.new_pin)
            }
            NoteFilterKind.PinMismatch -> {
                fragment.viewModel.pinFlow.value = ""
                fragment.binding?.toolbar?.title = fragment.getString(R.string.label_enter_pin)
                fragment.binding?.statusText?.text = fragment.getString(R.string.wrong_pin_entered_final)
                fragment.binding?.statusText?.visibility = View.VISIBLE
                // Clearing the first entry makes the next four digits count as a new first entry,
                // because PinDigitAppender emits PinEntered when pinInput is null.
                fragment.viewModel.pinInput = null
            }
        }
        // Runs after every branch, so the handled event is cleared.
        // An event sent while this one was handled (the collector answers at once) is kept.
        fragment.viewModel.eventFlow.compareAndSet(state as? NoteFilterKind, null)
    }
}
