/*
 * Suspends the caller while a request to reveal some bounds waits in a queue held by the owner's
 * responder. The request's continuation decides the outcome: it is either resumed or cancelled.
 * invoke first reads the bounds from an e_2 built over owner, requester and block. It returns at
 * once if those bounds are null or the responder check on them passes. Otherwise it queues the
 * request after one whose bounds contain it, and cancels queued requests that neither contain nor
 * sit inside it.
 */
package app.compose.relocation

import C.e_2
import C.i_2
import androidx.compose.ui.geometry.Rect
import kotlinx.coroutines.suspendCancellableCoroutine
import app.layout.o_2
import z0.Z_2
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resume

class BringIntoViewCoroutine(
    val owner: i_2,
    requester: Z_2,
    val block: () -> Rect?
) {
    val requester: o_2 = requester

    suspend operator fun invoke() {
        val responder = owner.C
        val boundsProvider = e_2(owner, requester as Z_2, block)
        val rect = boundsProvider.invoke() ?: return
        if (responder.v0(rect, responder.K)) return

        suspendCancellableCoroutine<Unit> { continuation ->
            val newRequest = z.h_2(boundsProvider, continuation)
            val queuedRequestFinished = responder.G

            // Insert the request after the last queued request whose bounds contain the new
            // bounds, otherwise at the front of the queue.
            val newQueuedRect = boundsProvider.invoke()
            if (newQueuedRect == null) {
                // immediately resume if the initial rect of the request is null.
                continuation.resume(Unit)
            } else {
                // The handler is registered before the queue changes, so it runs if this
                // continuation is cancelled at any later point, including by a newer call's scan.
                continuation.invokeOnCancellation(Y0.d_2(12, queuedRequestFinished, newRequest))

                var index = queuedRequestFinished.a.f - 1
                var inserted = false
                while (index >= 0) {
                    val requestedRect = (queuedRequestFinished.a.c[index] as z.h_2).a.invoke()
                    if (requestedRect != null) {
                        val finalRect = newQueuedRect.intersect(requestedRect)
                        // Example: a new rect (0,0,10,10) inside a queued (0,0,20,20) intersects
                        // to itself, so it goes right after that entry. A queued (2,2,4,4) inside
                        // the new rect intersects to the queued rect, so the scan moves on to
                        // earlier entries.
                        if (finalRect == newQueuedRect) {
                            queuedRequestFinished.a.a(index + 1, newRequest)
                            inserted = true
                            break
                        } else if (finalRect != requestedRect) {
                            // The new bounds only partly overlap the queued request's bounds.
                            val cancellationException = CancellationException("bringIntoView call interrupted by a newer, non-overlapping call")
                            // Cancels this entry and every entry after it, not only the one that
                            // overlaps.
                            for (cancelIndex in queuedRequestFinished.a.f - 1 downTo index) {
                                (queuedRequestFinished.a.c[cancelIndex] as z.h_2).b.cancel(cancellationException)
                            }
                        }
                    }
                    index--
                }

                if (!inserted) queuedRequestFinished.a.a(0, newRequest)
                if (!responder.L) responder.w0()
            }
        }
    }
}
