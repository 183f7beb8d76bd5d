package measurement

import android.net.Uri
import android.view.InputEvent
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class MeasurementFutures(
    val delegate: X1.c_2,
) : MeasurementManagerBase() {
    /**
     * Returns the status of the measurement API.
     */
    override fun getMeasurementApiStatus(): ListenableFuture<Int> {
        // Each call starts in a new scope with no parent job on Dispatchers.Default. The scope is
        // not kept, so these calls can't be cancelled together.
        return B2.f_2.p(CoroutineScope(Dispatchers.Default).async {
            delegate.b()
        })
    }

    /**
     * Registers an attribution source.
     * @param attributionSource Registration URI of the caller app.
     * @param inputEvent Input event of the click, or null.
     */
    fun registerSource(
        attributionSource: Uri,
        inputEvent: InputEvent?,
    ): ListenableFuture<Unit> {
        // inputEvent may be null and is passed on unchanged.
        return B2.f_2.p(CoroutineScope(Dispatchers.Default).async {
            delegate.c(attributionSource, inputEvent)
        })
    }

    /**
     * Registers a trigger.
     */
    override fun registerTrigger(trigger: Uri): ListenableFuture<Unit> {
        return B2.f_2.p(CoroutineScope(Dispatchers.Default).async {
            delegate.d(trigger)
        })
    }

    /**
     * Not supported; always throws.
     *
     * @param deletionRequest Deletion request.
     */
    fun deleteRegistrations(deletionRequest: X1.a_2): ListenableFuture<Unit> {
        // This throws NullPointerException on every call, before any future is created, so callers
        // see it at once and not through the future.
        throw NullPointerException()
    }

    /**
     * Not supported; always throws.
     */
    fun registerWebSource(
        request: X1.d_2
    ): ListenableFuture<Unit> {
        throw NullPointerException()
    }

    /**
     * Not supported; always throws.
     */
    fun registerWebTrigger(request: X1.e_2): ListenableFuture<Unit> {
        throw NullPointerException()
    }
}
