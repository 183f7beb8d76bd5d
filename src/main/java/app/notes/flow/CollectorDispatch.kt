/*
 * Routes each emitted value to one of twelve branches picked by kind: 0 through 10, plus a
 * fallback for every other kind. Each branch casts value, target and delegate to the types it
 * needs, so a caller must pair a kind with matching objects or get a ClassCastException. Branch 0
 * is the one CollectNotesSuspend builds: it tracks interaction events in a list and mirrors
 * whether that list is non-empty into a boolean state. Other branches filter sessions, feed paging
 * data, look up note text, or forward events to lazily created handlers kept on the target.
 */
package app.notes.flow

import A.d_2
import A.e_2
import A.j_2
import A.l_2
import A.m_2
import A.n_2
import A.o_2
import K.A_2
import K.D_2
import K.r_2
import K.w_2
import O.b0_2
import T1.D0_2
import T1.I_2
import T1.M0_2
import T1.Q_2
import T1.U0_2
import T1.a0_2
import app.editor.coroutines.BackStackEditorSession
import app.scope.ScopeOwner
import app.sessions.ui.SessionsViewModel
import app.coroutine.context.Flow
import app.ui.notes.ScopeHolder
import app.widget2.WidgetConfigViewModel
import com.gv.notes.notes.data.database.Note
import h0.v_2
import kotlin.jvm.internal.t_2
import kotlin.jvm.internal.x_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import notes.model.NoteRepository

/**
 * Flow collector whose behaviour is chosen by [kind]; [target] and [delegate]
 * hold the objects that branch works with.
 */
class CollectorDispatch(
    val kind: Int,
    val target: Any,
    val delegate: Any
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val event = value as j_2
                val holder = target as MutableList<Any?>
                when (event) {
                    is d_2 -> {
                        // A d_2 event is tracked until a matching e_2 arrives. For example, adding
                        // d1 and d2 gives size 2 and state true; an e_2 whose a is d1 leaves size
                        // 1, still true; removing d2 then gives false.
                        holder.add(event)
                    }

                    is e_2 -> {
                        val removedEvent = event
                        // Removal is by equality on the event's a field. If that event was never
                        // added, the list stays unchanged.
                        holder.remove(removedEvent.a)
                    }

                    else -> {}
                }
                // The state is true while any tracked interaction is still present
                (delegate as b0_2<Boolean>).value = !holder.isEmpty()
            }

            1 -> {
                val input = value as g0.c_2
                val holder = target as w.c_2<Any?, *>
                // A coroutine is launched only when both values pass H and their e results differ;
                // in every other case the new value is stored directly through d.
                if (Q5.d_2.H((holder.c() as g0.c_2).a) && Q5.d_2.H(input.a) &&
                    g0.c_2.e((holder.c() as g0.c_2).a) != g0.c_2.e(input.a)
                ) {
                    val scope = delegate as CoroutineScope
                    scope.launch(block = J.C_2(holder, input.a, null) as suspend CoroutineScope.() -> Unit)
                } else {
                    holder.d(g0.c_2(input.a))
                }
            }

            2 -> {
                val event = value as j_2
                val holder = target as K.a_2
                when (event) {
                    is m_2 -> {
                        // The r_2 factory is created on the first m_2 event and cached in
                        // holder.p, so later events reuse it.
                        val delegate: r_2 = holder.p ?: A_2.a(holder.o).also { holder.p = it }
                        val delegate1 = delegate.a(holder)
                        val dispatcher = holder.z
                        val resources = holder.A
                        val context = (holder.i.value as v_2).a
                        val toggleState = (holder.j.value as K.h_2).d
                        val block = holder.B
                        delegate1.b(event, holder.f, dispatcher, resources, context, toggleState, block)
                        // The handler is kept in q so that later n_2 and l_2 events can call d()
                        // on it. If none has been stored yet, the safe call skips them.
                        holder.q.value = delegate1
                    }

                    is n_2 -> {
                        (holder.q.value as K.t_2?)?.d()
                    }

                    is l_2 -> {
                        (holder.q.value as K.t_2?)?.d()
                    }

                    else -> {
                        // Every other event type goes to holder.d, together with the collecting
                        // scope.
                        holder.d.b(event, delegate as CoroutineScope)
                    }
                }
            }

            3 -> {
                val event = value as j_2
                val holder = target as w_2
                when (event) {
                    is o_2 -> {
                        // The K_3 flag decides whether o_2 events go to v0 or to L.a.
                        if (holder.K_3) {
                            holder.v0(event)
                        } else {
                            holder.L.a(event)
                        }
                    }

                    else -> {
                        // The D_2 handler is built on first use; z0.f_2.l runs only on that
                        // creation, and the handler is then cached in holder.H.
                        val delegate =
                            holder.H ?: D_2(holder.G, holder.D).also {
                                z0.f_2.l(holder)
                                holder.H = it
                            }
                        // this.delegate is written out because the local val shadows the field.
                        delegate.b(event, this.delegate as CoroutineScope)
                    }
                }
            }

            4 -> {
                // The suspend function is called with the scope and the value, and its result is
                // discarded.
                val holder = target as suspend (CoroutineScope, Any?) -> Any?
                holder.invoke(delegate as CoroutineScope, value)
            }

            5 -> {
                // Records an exception thrown downstream before passing it on
                try {
                    (target as FlowCollector<Any?>).emit(value)
                } catch (e: Throwable) {
                    (delegate as x_2<Any?>).c = e
                    // Rethrowing keeps the failure propagating; the caller can read the recorded
                    // exception from x_2.c.
                    throw e
                }
            }

            6 -> {
                // toInt truncates the number, so 2.9 counts as 2.
                collectOnStart((value as Number).toInt())
            }

            7 -> {
                val holder = target as D0_2
                D0_2.b(holder, delegate as Q_2, value as I_2)
            }

            8 -> {
                val value = value as a0_2
                // Level 2 is Log.VERBOSE, so the message is built only when verbose logging is
                // enabled for the tag.
                if (android.util.Log.isLoggable("Paging", 2)) {
                    android.util.Log.v("Paging", "Collected $value", null)
                }
                val holder = target as T1.e_2
                val delegate = delegate as M0_2
                // withContext suspends emit until the U0_2 block finishes on holder.a's context.
                withContext(holder.a, U0_2(value, holder, delegate, null) as suspend CoroutineScope.() -> Any?)
            }

            9 -> {
                val list = ArrayList<Any?>()
                for (item in (value as List<*>)) {
                    // When excludedSessionId is null, each item is compared against null and kept
                    // unless its own sessionId is null.
                    if ((item as BackStackEditorSession).sessionId != (delegate as SessionsViewModel).excludedSessionId?.toInt()) {
                        list.add(item)
                    }
                }
                // A loaded state is emitted even when the filtered list is empty.
                val state = TasksStateLoaded(list)
                (target as FlowCollector<Any?>).emit(state)
            }

            10 -> {
                val flow = value as Flow
                val delegate = target as ScopeHolder
                delegate.d(this.delegate as ScopeOwner, flow)
            }

            else -> {
                // The value is read as a note id; text is emitted only if a note is found and its
                // text is not null.
                val id = (value as Number).toLong()
                val delegate = target as FlowCollector<Any?>
                val value =
                    ((this.delegate as WidgetConfigViewModel).B.value as NoteRepository).h(
                        id
                    ) as Note?
                val text = value?.text
                if (text != null) {
                    delegate.emit(text)
                }
            }
        }
    }

    /** Emits the start command the first time the collected count is positive. */
    suspend fun collectOnStart(i: Int) {
        // The c flag makes START go out at most once per t_2 instance. For counts 0, 2, 3, START
        // is emitted at 2 only.
        if (i > 0) {
            val started = target as t_2
            if (!started.c) {
                started.c = true
                val value = delegate as FlowCollector<Any?>
                value.emit(S4.j0_2.START)
            }
        }
    }
}
