package app.constraints.controllers

import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkSpec

/**
 * Base class for the constraint controllers.
 *
 * Controllers hold a specific [ConstraintTracker], a
 * scheduler limit and whether or not work has the corresponding constraint.
 */
abstract class ConstraintController<T>(val tracker: ConstraintTracker<T>) {

    /**
     * The scheduler limit of this controller.
     */
    abstract val schedulerLimit: Int

    /**
     * Returns true if [workSpec] requires the constraint being tracked
     * by this controller.
     */
    abstract fun hasConstraint(workSpec: WorkSpec): Boolean

    /** Returns true if constraints are not met.  */
    abstract fun isConstrained(value: T): Boolean
}
