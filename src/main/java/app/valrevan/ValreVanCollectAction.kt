package app.valrevan

import android.view.View
import com.gv.notes.notes.ui.hidden_notes.ValreVanFragment

/**
 * Follows the selection state of the hidden notes list: while notes are selected the check bar
 * (select all / close) shows; otherwise it is hidden.
 */
class ValreVanCollectAction(private val fragment: ValreVanFragment) : suspend (Boolean) -> Unit {
    override suspend fun invoke(selecting: Boolean) {
        fragment.binding?.checkBar?.root?.visibility = if (selecting) View.VISIBLE else View.GONE
    }
}
