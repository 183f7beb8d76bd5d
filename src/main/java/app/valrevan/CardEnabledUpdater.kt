/*
 * Sets the card view's enabled state from isCardEnabled, which is computed on the IO dispatcher.
 * If the binding or its card is null, nothing runs.
 */
package app.valrevan

import com.gv.notes.notes.ui.hidden_notes.ValreVanAuthFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CardEnabledUpdater(private val fragment: ValreVanAuthFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.binding?.cardView?.let { card ->
            val v = withContext(Dispatchers.IO, isCardEnabled(fragment))
            card.isEnabled = v
        }
    }
}
