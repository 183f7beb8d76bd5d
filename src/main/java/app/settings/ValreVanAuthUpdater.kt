/*
 * Chooses the next request from whether a hidden-notes PIN is stored.
 */
package app.settings

import androidx.core.content.edit

/**
 * Handles hidden notes authentication state.
 */
internal class ValreVanAuthUpdater(private val viewModel: SyncViewModel) {
    suspend fun update() {
        // Any stored string, even an empty one, counts as present. It switches auth on and asks
        // for sync status; otherwise a backup is requested.
        if (viewModel.mainPrefs.getString("valreVanPinCode", null) != null) {
            viewModel.mainPrefs.edit {
                putBoolean("valreVanUseAuth", true)
            }
            viewModel.syncStatusRequests.emit(Unit)
        } else {
            viewModel.backupRequests.emit(Unit)
        }
    }
}
