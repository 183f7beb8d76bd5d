/*
 * Applies a changed preference for a SettingItemType, choosing the action by the item's enum
 * ordinal. Kind 0 carries a String value and every other kind a Boolean. Most branches write one
 * key into the view model's editorPrefs, syncPrefs or mainPrefs; a few launch view-model jobs,
 * change the night mode or navigate to ValreVanAuth. An unmatched ordinal only logs for strings
 * but throws for booleans, and the result is always Unit.
 */
package app.settings

import android.view.Window
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.edit
import androidx.core.os.bundleOf
import com.gv.notes.R
import com.gv.notes.settings.ui.SettingsFragment
import kotlinx.coroutines.launch
import logging.Logger2
import navigation.navController
import navigation.navigateWithArgs
import permissions.checkPermissions
import progress.LoadingDialog
import notes.model.AllNotesFilter
import app.settings.item.SettingItemType

class SettingsPreferenceChangeHandler(
    private val fragment: SettingsFragment,
    private val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(item: Any?, newValue: Any?): Any? {
        // Branches key on ordinal, so reordering or inserting SettingItemType constants silently
        // changes which branch runs.
        val id = item as SettingItemType

        when (kind) {
            0 -> {
                // The cast fails with ClassCastException if a non-String value arrives with kind
                // 0.
                val value = newValue as String

                when (id.ordinal) {
                    // Only the offline sync interval goes to syncPrefs; the autosave strings below
                    // go to editorPrefs.
                    42 -> {
                        fragment.viewModel.syncPrefs.edit {
                            putString("offlineSyncInterval", value)
                        }
                    }
                    2 -> {
                        with(fragment.viewModel) {
                            // The in-memory theme is set before saving and applying it. "light"
                            // maps to MODE_NIGHT_NO, "dark" to MODE_NIGHT_YES and any other
                            // string, including an unexpected one, to MODE_NIGHT_FOLLOW_SYSTEM.
                            appTheme = value
                            mainPrefs.edit { putString("appTheme", value) }

                            AppCompatDelegate.setDefaultNightMode(
                                when (appTheme) {
                                    "light" -> AppCompatDelegate.MODE_NIGHT_NO
                                    "dark" -> AppCompatDelegate.MODE_NIGHT_YES
                                    else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                                }
                            )
                        }
                    }
                    48 -> {
                        val viewModel = fragment.viewModel
                        // Runs in the view model's scope, so the write is not tied to the
                        // fragment's view.
                        viewModel.launch(block = StoreChoiceJob(value, viewModel))
                    }
                    8 ->
                        fragment.viewModel.editorPrefs.edit {
                            putString("autosaveNewNotes", value)
                        }
                    7 ->
                        fragment.viewModel.editorPrefs.edit {
                            putString("autosaveModifiedNotes", value)
                        }
                    34 ->
                        fragment.viewModel.editorPrefs.edit {
                            putString("autosaveNewTasks", value)
                        }
                    33 ->
                        fragment.viewModel.editorPrefs.edit {
                            putString("autosaveModifiedTasks", value)
                        }
                    else -> Logger2.d("Settings action is not implemented")
                }
            }
            else -> {
                // Every kind other than 0 must carry a Boolean, or this cast throws.
                val value = newValue as Boolean

                // Unlike the string branch, an unmatched ordinal here ends in
                // IllegalStateException.
                when (id.ordinal) {
                    11 ->
                        fragment.viewModel.editorPrefs.edit {
                            putBoolean("autofocusMode", value)
                        }
                    13 ->
                        fragment.viewModel.editorPrefs.edit {
                            putBoolean("telNumberDetector", value)
                        }
                    12 ->
                        fragment.viewModel.editorPrefs.edit {
                            putBoolean("autoDisplayNoteTitle", value)
                        }
                    40 -> {
                        fragment.viewModel.syncPrefs.edit {
                            putBoolean("offlineSync", value)
                        }

                        // Permissions are requested only when enabling; disabling just stores
                        // false. Callback kind 0 passes the requested array to the permission
                        // launcher.
                        if (value) fragment.checkPermissions(SettingsFragmentCallback(fragment, 0))
                    }
                    6 ->
                        fragment.viewModel.editorPrefs.edit {
                            putBoolean("autosaveNotes", value)
                        }
                    32 ->
                        fragment.viewModel.editorPrefs.edit {
                            putBoolean("autosaveTasks", value)
                        }
                    35 ->
                        fragment.viewModel.editorPrefs.edit {
                            putBoolean("taskEditorCancelableOnTouchOutside", value)
                        }
                    19 ->
                        fragment.viewModel.editorPrefs.edit {
                            putBoolean("autoAddingSpaceAfterTaskIcon", value)
                        }
                    20 ->
                        fragment.viewModel.editorPrefs.edit {
                            putBoolean("autoAddingSpaceAfterOtherIcons", value)
                        }
                    16 ->
                        fragment.viewModel.editorPrefs.edit {
                            putBoolean("noteEditorAutoSearchForUnfinishedSession", value)
                        }
                    26 -> {
                        // The loading dialog is shown before either path and kept in
                        // fragment.loadingDialog for both the enable and the disable case.
                        fragment.loadingDialog = LoadingDialog(fragment.requireContext(), 0).apply {
                            supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
                            show()
                        }

                        if (value) {
                            val viewModel = fragment.viewModel
                            // Enabling runs the pin-code check through launchSafely with an
                            // analytics event. Disabling goes straight to ValreVanAuth with the
                            // AllNotesFilter scenario.
                            viewModel.launch { ValreVanAuthUpdater(viewModel).update() }
                        } else {
                            fragment.navController.navigateWithArgs(
                                R.id.ValreVanAuth,
                                bundleOf("valreVanAuthScenario" to AllNotesFilter)
                            )
                        }
                    }
                    47 ->
                        fragment.viewModel.syncPrefs.edit {
                            putBoolean("onlineSync", value)
                        }
                    22 -> {
                        val viewModel = fragment.viewModel
                        // Trash and pin-date changes go through view-model jobs instead of a
                        // direct preference write.
                        viewModel.launch(block = SetTrashEnabledAction(viewModel, value, null).asBlock())
                    }
                    23 -> {
                        val viewModel = fragment.viewModel
                        viewModel.launch(block = SavePinDatePrefJob(viewModel, value, null).asBlock())
                    }
                    9 ->
                        fragment.viewModel.editorPrefs.edit {
                            putBoolean("readOnlyMode", value)
                        }
                    10 ->
                        fragment.viewModel.editorPrefs.edit {
                            putBoolean("readOnlyModeSelectableText", value)
                        }
                    else -> throw IllegalStateException()
                }
            }
        }

        return Unit
    }
}
