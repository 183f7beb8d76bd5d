/*
 * Callback for the settings screen, switched by kind. Kinds 0, 2 and 3 pass a string array to the
 * fragment's permission launcher, kind 1 shows an auth-error snackbar and any other kind steps
 * back through the view model's tab history. The result is always Unit.
 */
package app.settings

import com.google.android.material.snackbar.Snackbar
import com.gv.notes.R
import com.gv.notes.settings.ui.SettingsFragment

class SettingsFragmentCallback(
    private val fragment: SettingsFragment,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val list = value as Array<String>
                fragment.permissionLauncher.launch(list)
            }
            1 -> {
                Snackbar.make(fragment.requireView(), R.string.Auth_error_message, Snackbar.LENGTH_LONG).show()
            }
            2 -> {
                val list = value as Array<String>
                fragment.permissionLauncher.launch(list)
            }
            3 -> {
                val list = value as Array<String>
                fragment.permissionLauncher.launch(list)
            }
            else -> {
                val viewModel = fragment.viewModel
                with(viewModel) {
                    // Pops the current tab, then returns to the previous one and schedules a sync;
                    // if none is left, it emits an online-sync request instead. Example: [A, B]
                    // becomes [A] and currentTab = A; [A] becomes [] and tryEmit runs.
                    with(tabHistory) {
                        if (isNotEmpty()) {
                            removeAt(lastIndex)
                        }

                        val previous = lastOrNull()
                        if (previous == null) {
                            onlineSyncRequests.tryEmit(Unit)
                        } else {
                            currentTab = previous
                            scheduleSync()
                        }
                    }
                }
            }
        }
        return Unit
    }
}
