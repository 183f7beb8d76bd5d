/*
 * Loads a BooleanArray on the IO dispatcher through ValreVanQuickAccessLoader, then shows a
 * multi-choice dialog for quick-access items. The same array reference is passed as the checked
 * items, to the item listener and to the positive-button listener, which uses kind 0 to hand the
 * array to the quick-access save.
 */
package app.settings

import com.gv.notes.R
import com.gv.notes.settings.ui.SettingsFragment
import dialogs.showMultiChoiceDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import notessettings.MultiChoiceItemListener

class MultiChoiceDialogCoroutine(
    private val fragment: SettingsFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The loader block runs on IO; the dialog is built only after it returns, back on the
        // caller's dispatcher.
        val selection = withContext(Dispatchers.IO, ValreVanQuickAccessLoader(fragment, null).asBlock<BooleanArray>())

        val context = fragment.requireContext()
        val title = fragment.getString(R.string.Settings_add_icon_title)
        // Receives the same array reference that the positive button later saves.
        val itemListener = MultiChoiceItemListener(selection, 3)

        showMultiChoiceDialog(
            context = context,
            title = title,
            positiveButtonText = fragment.getString(R.string.Hidden_notes_quick_access_dialog_description),
            positiveButtonListener = SettingsDialogClickListener(fragment, selection, 0),
            itemsArrayRes = R.array.Hidden_notes_quick_access_items,
            multiChoiceListener = itemListener,
            checkedItems = selection
        )
    }
}
