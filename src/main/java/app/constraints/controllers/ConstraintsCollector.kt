package app.constraints.controllers

import app.constraints.trackers.ConstraintConstants
import app.core.ListenerRemoval
import app.utils.Logger
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * An invoke operator class that registers a listener on the tracker of [controller],
 * starting the tracker for its first listener, and keeps it until the producer is closed.
 *
 * @property controller Can be any subclass of [ConstraintController], e.g. [TypedConstraintController].
 */
class ConstraintsCollector<T>(private val controller: ConstraintController<T>) {

    suspend operator fun ProducerScope<T?>.invoke() {
        val tracker = controller.tracker
        val listener = StateEmitter<T?>(controller = controller, scope = this@invoke)
        synchronized(tracker.lock) {
            if (tracker.listeners.add(listener)) {
                // Only the first listener reads the initial state and starts tracking. Later
                // listeners get the cached state. Holding tracker.lock keeps this from racing
                // other registrations.
                if (tracker.listeners.size == 1) {
                    tracker.state = tracker.readState()
                    Logger.get().debug(
                        ConstraintConstants.TAG,
                        "${tracker.javaClass.simpleName}: initial state = ${tracker.state}"
                    )
                    tracker.startTracking()
                }
                listener.emit(tracker.state)
            }
        }
        // This suspends until the producer closes, and ListenerRemoval then unregisters this
        // listener.
        awaitClose(ListenerRemoval(controller, listener))
    }
}
