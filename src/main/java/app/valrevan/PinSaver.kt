/*
 * Compares pinFlow with the first entry in pinInput. On a match it stores the pin, turns
 * valreVanUseAuth on and emits PinConfirmed; otherwise it emits PinMismatch.
 */
package app.valrevan

import androidx.core.content.edit
import kotlinx.coroutines.CoroutineScope
import notes.model.NoteFilterKind

class PinSaver(private val viewModel: ValreVanPinViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val pinIsEqual = viewModel.pinFlow.value == viewModel.pinInput
        if (pinIsEqual) {
            val s = viewModel.pinFlow.value as String
            val z = viewModel.preferences
            z.edit {
                putString("valreVanPinCode", s)
            }
            // The pin is saved with the default apply, but the flag uses commit, which writes
            // synchronously before PinConfirmed is sent.
            z.edit(commit = true) {
                putBoolean("valreVanUseAuth", true)
            }
            viewModel.eventFlow.emit(NoteFilterKind.PinConfirmed)
        } else if (!pinIsEqual) {
            viewModel.eventFlow.emit(NoteFilterKind.PinMismatch)
        }
    }
}
