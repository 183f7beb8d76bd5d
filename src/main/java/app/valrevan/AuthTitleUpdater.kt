/*
 * Chooses the pin screen title from the fragment's filter: the enter-pin prompt for ReminderFilter
 * and LabelFilter, or the make-selection prompt for the other three listed filters.
 * LoadNoteTextCoroutine then applies the title on the main dispatcher.
 */
package app.valrevan

import com.gv.notes.R
import com.gv.notes.notes.ui.hidden_notes.ValreVanAuthFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import notes.model.AllNotesFilter
import notes.model.ArchiveFilter
import notes.model.LabelFilter
import notes.model.ReminderFilter
import notes.model.TrashFilter

class AuthTitleUpdater(private val fragment: ValreVanAuthFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val filter = ValreVanAuthFragment.getAuthViewModel(fragment)
        val title = when (filter) {
            ReminderFilter, LabelFilter -> fragment.getString(R.string.label_enter_pin)
            AllNotesFilter, TrashFilter, ArchiveFilter -> fragment.getString(R.string.label_make_selection)
            else -> error("Unknown scenario: $filter")
        }
        withContext(Dispatchers.Main, LoadNoteTextCoroutine(fragment, title))
    }
}
