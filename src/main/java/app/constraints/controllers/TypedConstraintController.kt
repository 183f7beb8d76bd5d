/*
 * One controller type covers five constraints (battery not low, charging, connected, unmetered,
 * storage not low), chosen by an integer variant fixed at construction. hasConstraint and
 * isConstrained both branch on that variant, and the casts in isConstrained assume the tracker's
 * values match it: Boolean for battery, charging and storage, NetworkState for the two network
 * variants.
 */
package app.constraints.controllers

import android.os.Build
import app.constraints.trackers.BatteryTracker
import app.constraints.trackers.ConstraintTracker
import app.ui.notes.ScopeHolder
import app.work.NetworkState

/**
 * A [ConstraintController] that manages a type of [ConstraintTracker].
 */
// One class serves several constraints; [variant] selects which one.
class TypedConstraintController<T> private constructor(
    tracker: ConstraintTracker<T>,
    private val variant: Int,
    override val schedulerLimit: Int
) : ConstraintController<T>(tracker) {

    /**
     * The BatteryTracker constructor always picks the charging variant with limit 5, while the
     * variant constructor gives charging 6.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(tracker: BatteryTracker) : this(tracker as ConstraintTracker<T>, VARIANT_CHARGING, 5)

    /**
     * Unknown variants get limit 6 here and behave like storage in both checks.
     */
    constructor(tracker: ConstraintTracker<T>, variant: Int) : this(
        tracker = tracker, variant = variant,
        schedulerLimit = when (variant) {
            VARIANT_CONNECTED, VARIANT_UNMETERED -> 7
            VARIANT_STORAGE -> 9
            VARIANT_BATTERY, VARIANT_CHARGING -> 6
            else -> 6
        }
    )

    override fun hasConstraint(workSpec: ScopeHolder): Boolean {
        return when (variant) {
            VARIANT_BATTERY -> workSpec.constraints.batteryNotLow
            VARIANT_CHARGING -> workSpec.constraints.batteryCharging
            VARIANT_CONNECTED -> workSpec.constraints.requiredNetworkType == 2
            VARIANT_UNMETERED -> {
                // Because && binds tighter than ||, type 3 matches on every API level, and type 6
                // matches only from API 30 on.
                workSpec.constraints.requiredNetworkType == 3 ||
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R &&
                        workSpec.constraints.requiredNetworkType == 6
            }

            VARIANT_STORAGE -> workSpec.constraints.storageNotLow
            else -> workSpec.constraints.storageNotLow
        }
    }

    override fun isConstrained(value: T): Boolean {
        @Suppress("UNCHECKED_CAST")
        return when (variant) {
            VARIANT_BATTERY -> !(value as Boolean)
            VARIANT_CHARGING -> !(value as Boolean)
            VARIANT_CONNECTED -> {
                // From API 26, a connected but unvalidated network still counts as constrained.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) (value as NetworkState).let {
                    !it.isConnected || !it.isValidated
                } else !(value as NetworkState).isConnected
            }

            // Example: connected and metered gives !(true && false) = true, so the work waits.
            VARIANT_UNMETERED -> !(value as NetworkState).let { it.isConnected && !it.isMetered }
            VARIANT_STORAGE -> !(value as Boolean)
            else -> !(value as Boolean)
        }
    }

    private companion object {

        const val VARIANT_CHARGING = 1

        const val VARIANT_CONNECTED = 2

        const val VARIANT_UNMETERED = 3

        const val VARIANT_STORAGE = 4

        const val VARIANT_BATTERY = 0
    }
}
