/*
 * Marks work as constrained by network state when its spec's required network type is 5. From API
 * 26 on, work waits unless the network is both connected and metered.
 */
package app.constraints.controllers

import android.os.Build
import app.constraints.trackers.ConstraintTracker
import app.ui.notes.ScopeHolder
import app.utils.Logger
import app.work.NetworkState

/**
 * A [ConstraintController] that determines if a metered network exists.
 */
class NetworkMeteredController(tracker: ConstraintTracker<NetworkState>) : ConstraintController<NetworkState>(tracker) {
    override val schedulerLimit = 7

    override fun hasConstraint(workSpec: ScopeHolder): Boolean {
        return workSpec.constraints.requiredNetworkType == 5
    }

    override fun isConstrained(value: NetworkState): Boolean {
        // Example: a connected, unmetered network gives true (constrained) on API 28 but false on
        // API 23, where the metered flag is never read.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger.get()
                .debug(
                    TAG,
                    "Metered network constraint is not supported before API 26," +
                            " only checking for connected state."
                )
            !value.isConnected
        } else {
            !value.isConnected || !value.isMetered
        }
    }

    companion object {
        private val TAG = Logger.tagWithPrefix("NetworkMeteredCtrlr")
    }
}
