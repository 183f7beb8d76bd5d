package app.valrevan

import com.gv.notes.notes.ui.hidden_notes.ValreVanAuthFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Shows title in the PIN screen's toolbar; skipped when the view is gone.
 */
class LoadNoteTextCoroutine(private val fragment: ValreVanAuthFragment, private val title: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.binding?.toolbar?.title = title
    }
}
