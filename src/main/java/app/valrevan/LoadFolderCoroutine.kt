package app.valrevan

import com.gv.notes.notes.ui.hidden_notes.ValreVanAuthFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the masked pin in the PIN screen's header; skipped when the view is gone.
 */
class LoadFolderCoroutine(private val fragment: ValreVanAuthFragment, private val maskedPin: CharSequence) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.binding?.headerText?.text = maskedPin
    }
}
