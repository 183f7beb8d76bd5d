/*
 * Wraps the platform MeasurementManager's callback calls as suspend functions. For the status and
 * source/trigger registrations, the coroutine suspends in suspendCancellableCoroutine and hands
 * its continuation to a ContinuationOutcomeReceiver, with a DirectExecutor(0) as the executor, so
 * the caller waits until the platform reports an outcome. The manager is fetched once from the
 * Context at construction and shared by these calls.
 */
package app.measurement

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import app.compat.ContinuationOutcomeReceiver
import kotlinx.coroutines.suspendCancellableCoroutine
import measurementapi.MeasurementCalls

class MeasurementClient(context: Context) {

    /**
     * The declared non-null type makes Kotlin check the platform result, so a missing service
     * throws at construction instead of at first use.
     */
    val manager: MeasurementManager = context.getSystemService(MeasurementManager::class.java)

    suspend fun deleteRegistrations(request: DeletionRequest) {
        suspendCancellableCoroutine<Any?> {
            MeasurementCalls.deleteRegistrations()
            throw NullPointerException()
        }
    }

    /**
     * The Int comes from the outcome that getMeasurementApiStatus reports through the receiver.
     */
    suspend fun fetchApiStatus(): Int = suspendCancellableCoroutine { continuation ->
            manager.getMeasurementApiStatus(
                DirectExecutor(0),
                ContinuationOutcomeReceiver(continuation)
            )
        }

    /**
     * A null inputEvent registers the source without an associated user input event.
     */
    suspend fun registerSource(sourceUri: Uri, inputEvent: InputEvent?) {
        suspendCancellableCoroutine<Any?> { continuation ->
            manager.registerSource(
                sourceUri,
                inputEvent,
                DirectExecutor(0),
                ContinuationOutcomeReceiver(continuation)
            )
        }
    }

    suspend fun registerTrigger(triggerUri: Uri) {
        suspendCancellableCoroutine<Any?> { continuation ->
            manager.registerTrigger(
                triggerUri,
                DirectExecutor(0),
                ContinuationOutcomeReceiver(continuation)
            )
        }
    }

    suspend fun registerWebSource(request: WebSourceRequest) {
        suspendCancellableCoroutine<Any?> {
            MeasurementCalls.registerWebSource()
            throw NullPointerException()
        }
    }

    suspend fun registerWebTrigger(request: WebTriggerRequest) {
        suspendCancellableCoroutine<Any?> {
            MeasurementCalls.registerWebTrigger()
            throw NullPointerException()
        }
    }

}
