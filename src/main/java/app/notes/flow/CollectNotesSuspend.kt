package app.notes.flow

import A.k_2
import O.b0_2

/** Collects the holder's interactions, keeping [state] true while any of them remain. */
class CollectNotesSuspend(
    val holder: k_2,
    val state: b0_2<Boolean>
) {
    suspend fun invokeSuspend() {
        val list = ArrayList<Any?>()
        val flow = holder.a
        // A fresh list per call makes the count start empty; kind 0 updates state on each event.
        val action = CollectorDispatch(0, list, state)
        S4.g0_2.l(flow, action)
    }
}
