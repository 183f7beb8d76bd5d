/*
 * Appends a digit to pinFlow while it holds fewer than four. At four digits, it emits PinEntered
 * if no first entry is kept, and otherwise starts a tracked PinSaver.
 */
package app.valrevan

import jobs.JobKey
import kotlinx.coroutines.CoroutineScope
import notes.model.NoteFilterKind

class PinDigitAppender(private val viewModel: ValreVanPinViewModel, private val digit: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val s = StringBuilder(viewModel.pinFlow.value as String)
        var success = s.length < 4
        if (success) {
            s.append(digit)
            viewModel.pinFlow.emit(s.toString())
        }
        // This is also reached when four digits were already held, so an extra press repeats the
        // signal or the save.
        if (s.length == 4) {
            if (viewModel.pinInput == null)
                viewModel.eventFlow.emit(NoteFilterKind.PinEntered)
            else
                viewModel.launchTracked(JobKey("pinPadAction"), PinSaver(viewModel))
        }
    }
}
