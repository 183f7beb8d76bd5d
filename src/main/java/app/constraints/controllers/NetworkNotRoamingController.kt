/*
 * Treats work whose required network type is 4 as constrained unless the network suits it: before
 * API 24 a connection is enough, and from API 24 on the network must also be not roaming.
 */
package app.constraints.controllers

import android.os.Build
import app.constraints.trackers.ConstraintTracker
import app.ui.notes.ScopeHolder
import app.utils.Logger
import app.work.NetworkState

/**
 * A [ConstraintController] that determines if a non-roaming network exists.
 */
class NetworkNotRoamingController(tracker: ConstraintTracker<NetworkState>) :
    ConstraintController<NetworkState>(tracker) {
    override val schedulerLimit = 7

    override fun hasConstraint(workSpec: ScopeHolder): Boolean {
        return workSpec.constraints.requiredNetworkType == 4
    }

    override fun isConstrained(value: NetworkState): Boolean {
        // Example: a connected roaming network yields true (constrained) on API 24 and above but
        // false below it, where roaming is not looked at.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            Logger.get()
                .debug(
                    TAG,
                    "Not-roaming network constraint is not supported before API 24," +
                            " only checking for connected state."
                )
            !value.isConnected
        } else {
            !value.isConnected || !value.isNotRoaming
        }
    }

    companion object {
        private val TAG = Logger.tagWithPrefix("NetworkNotRoamingCtrlr")
    }
}
