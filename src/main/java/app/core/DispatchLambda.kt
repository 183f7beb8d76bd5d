/*
 * Bundles many small zero-argument actions into one Lambda object. The constructor stores a target
 * and an integer kind, and invoke() switches on kind, casts the target to the type that branch
 * expects and runs one action on it. The actions include cancelling a scope, toggling state,
 * building input connections and coroutine contexts, grouping snapshot entries by key, resuming a
 * recomposer frame awaiter and wiring a NavController to a NavHostFragment. A target of the wrong
 * type for its kind fails at the cast with ClassCastException. Kind 28 delegates to a private
 * helper that flushes change notifications to every scope map.
 */
package app.core

import android.os.Bundle
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.navigation.fragment.NavHostFragment
import app.collections.ArrayDeque
import app.collections.CollectionUtils
import app.collections.ContextUtils
import app.collections.ListUtils
import app.compat.ViewModelLookup
import app.coroutines.ContextKeys
import app.coroutines.CoroutineName
import app.coroutines.CoroutineScope
import app.coroutines.RootJob
import app.coroutines.ScopeSupport
import app.geometry.Offset
import app.handlers.ScopeCollector
import app.handles.HandleState
import app.holders.Holder
import app.input.ViewRef
import app.lambdas3.Producer
import app.measure.TextSource
import app.motion.MotionState
import app.navigation.GraphInflater
import app.navigation.NavBackStackEntryState
import app.navigation.NavController
import app.navigation.fragment.FragmentContainerNavigator
import app.navigation.fragment.OverlayNavigator
import app.nodes.Entry
import app.nodes.EntryState
import app.paging.EventLog
import app.paging.LoadStateUpdate
import app.paging.LoadType
import app.paging.PagingDataHolder
import app.paging.PagingEvent
import app.paging.PagingFlowHolder
import app.params.ParameterSet
import app.popup.PopupState
import app.requests.Request
import app.runtime.ComposerFactory
import app.runtime.ComposerParams
import app.runtime.CompositeKey
import app.runtime.KeyEntry
import app.runtime.KeyedState
import app.runtime.Recomposer
import app.runtime.RecomposerState
import app.runtime.SnapshotList
import app.saveable.LazyValue
import app.scatter.ObjectMap
import app.sessions.ui.ViewHolder
import app.sessions.ui.ViewWrapper
import app.settings.ObserverRegistry
import app.snapshots.ChangeObserver
import app.snapshots.ScopeMap
import app.state.NoValue
import app.state.ValueStateHolder
import app.text.DerivedValue
import app.text.OffsetModifier
import app.coroutines.ToggleHolder
import app.coroutines.ToggleState
import app.ui.notes.FileItemBinding
import app.values.ValueHolder
import app.values.ValueProvider
import app.wrappers.Wrapper
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda

/**
 * target is only read through the cast in the chosen branch, and kind picks that branch. Any kind
 * outside 0 to 28 falls to the popup check at the end. The arity passed to Lambda is 0 because
 * invoke takes no arguments.
 */
class DispatchLambda(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Lambda<Any?>(0), Producer {

    /**
     * Fixes kind to 16, whose branch throws NullPointerException when invoked. The factory
     * argument is not stored.
     */
    constructor(q: ComposerParams, z: ComposerFactory) : this(q, 16)

    // Delivers pending change notifications to every scope map, repeating while new changes were drained.
    private fun sendNotifications(): Any? {
        // Each pass takes the scopeMaps lock and holds it across every onChanged callback for
        // every map.
        do {
            val d1 = target as ChangeObserver
            synchronized(d1.scopeMaps) {
                // The lock is reentrant, so a callback on the same thread could call back in. The
                // flag makes that inner call skip delivery instead of walking the sets while they
                // are being read.
                if (!d1.sendingNotifications) {
                    d1.sendingNotifications = true
                    try {
                        val f1 = d1.scopeMaps
                        val f3 = f1.size
                        // The map count is read once here, and maps are visited by index through
                        // content.
                        if (f3 > 0) {
                            val c1 = f1.content
                            var i1 = 0
                            do {
                                val scopeMap = c1[i1] as ScopeMap
                                val g1 = scopeMap.invalidated
                                val elements = g1.elements
                                val metadata = g1.metadata
                                // metadata holds one long per group of eight slots. lastIndex is
                                // size minus 2, so a single-long metadata gives -1 and nothing is
                                // scanned.
                                val lastIndex = metadata.size - 2
                                if (lastIndex >= 0) {
                                    var i3 = 0
                                    while (true) {
                                        var slot = metadata[i3]
                                        // Skip groups whose eight control bytes are all empty or deleted
                                        if ((slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                            // count is 8 for every group before lastIndex and 7 at
                                            // lastIndex. With lastIndex 3, i3 of 0 gives inv 2 and
                                            // ushr 31 gives 0, so count is 8. i3 of 3 gives inv -1
                                            // and ushr 31 gives 1, so count is 7.
                                            val count = 8 - ((i3 - lastIndex).inv() ushr 31)
                                            for (i5 in 0 until count) {
                                                // A control byte below 0x80 marks an occupied slot
                                                if ((slot and 0xffL) < 128L) {
                                                    // The element index is the group times eight plus
                                                    // the byte position. Bytes are read from the lowest
                                                    // upward, because slot shifts right by 8 after each
                                                    // one.
                                                    scopeMap.onChanged.invoke(elements[(i3 shl 3) + i5])
                                                }
                                                slot = slot shr 8
                                            }
                                            // Only the group at lastIndex yields a count below 8,
                                            // so this break ends the scan right after it.
                                            if (count != 8) {
                                                break
                                            }
                                        }
                                        // This check is what ends the loop when the group at
                                        // lastIndex was skipped by the all-empty filter above.
                                        if (i3 == lastIndex) {
                                            break
                                        }
                                        i3++
                                    }
                                }
                                // The set is cleared after its callbacks and while still under the
                                // lock, so the same values are not delivered again on the next
                                // pass.
                                g1.clear()
                                i1++
                            } while (i1 < f3)
                        }
                    } finally {
                        // The flag is reset in finally, so an exception thrown from onChanged does
                        // not leave it set and block every later delivery.
                        d1.sendingNotifications = false
                    }
                }
            }
        } while (ChangeObserver.drainChanges(target as ChangeObserver))
        return Unit
    }

    /**
     * Each branch returns the value its action builds, or Unit when it only has side effects.
     * Kinds 7 and 8 return Boolean TRUE.
     */
    override operator fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // The scope is cancelled with no cause.
                ScopeSupport.cancel(target as CoroutineScope, null)
                Unit
            }

            1 -> {
                (target as ObserveNoteCoroutine).current = null
                Unit
            }

            2 -> {
                // The NoValue marker is written into the state, not null, so readers can tell an
                // emptied state apart.
                val a = NoValue
                (target as ValueStateHolder).state.setValue(a)
                Unit
            }

            3 -> {
                (target as DerivedValue).compute()
            }

            4 -> {
                // The motion state is wrapped in a new modifier that starts at offset 0f.
                OffsetModifier(target as MotionState, 0f)
            }

            5 -> {
                // The input method service is looked up by its literal name through the view's
                // context. A null lookup fails the non-null cast to InputMethodManager.
                val systemService = ((target as ViewHolder).view as View).getContext().getSystemService("input_method")
                systemService as InputMethodManager
            }

            6 -> {
                val a = (target as ViewWrapper).view
                // The false argument builds a connection that is not a full editor.
                BaseInputConnection(a, false)
            }

            7 -> {
                // The cached layout is dropped before the three invalidations, so the next layout
                // pass computes it again instead of reusing the old one.
                val d1 = target as Entry
                d1.cachedLayout = null
                ObserverRegistry.invalidateSemantics(d1)
                ObserverRegistry.invalidateLayout(d1)
                ObserverRegistry.invalidateDraw(d1)
                java.lang.Boolean.TRUE
            }

            8 -> {
                // Kind 8 takes the same steps as kind 7, but for an EntryState target.
                val d1 = target as EntryState
                d1.cachedLayout = null
                ObserverRegistry.invalidateSemantics(d1)
                ObserverRegistry.invalidateLayout(d1)
                ObserverRegistry.invalidateDraw(d1)
                java.lang.Boolean.TRUE
            }

            9 -> {
                // The context combines a new RootJob with no parent, a handler-keyed collector,
                // the request's own context and a name. For a request named upload, the name
                // element is upload-context.
                val b = RootJob(null)
                val c1 = ContextKeys.HANDLER
                val context = ContextUtils.combine(b, ScopeCollector(c1, 1))
                val d1 = target as Request
                val context1 = context.plus(d1.context)
                val s = d1.name
                val coroutineContext = CoroutineName("$s-context")
                context1.plus(coroutineContext)
            }

            10 -> {
                val d1 = target as ToggleState
                // The Boolean is flipped in place; a value that is not a Boolean fails the cast.
                val b = (d1.toggled.getValue() as Boolean).not()
                d1.toggled.setValue(b)
                Unit
            }

            11 -> {
                // Only a redraw is requested; layout and semantics are left alone.
                ObserverRegistry.invalidateDraw(target as ToggleHolder)
                Unit
            }

            12 -> {
                (target as TextSource).valueAt(125)
            }

            13 -> {
                // String concatenation renders a null target as the text null, so a null
                // ParameterSet still yields a string.
                val s = "| >> parameters " + (target as ParameterSet?) + " "
                s
            }

            14 -> {
                (target as Wrapper).value
            }

            15 -> {
                // The stored target is returned unchanged.
                target
            }

            16 -> {
                throw NullPointerException()
            }

            17 -> {
                // Entries are grouped by key. The key is a CompositeKey of key and objectKey when
                // objectKey is set, and key alone otherwise. For A and B under k1 and C under k2,
                // the result is k1 mapped to a list of A and B, and k2 mapped to C alone.
                val d1 = target as SnapshotList
                val size = d1.entries.size
                val x = ObjectMap(size)
                val a = d1.entries
                val size1 = a.size
                for (i1 in 0 until size1) {
                    val q = a[i1] as KeyEntry
                    var o2: Any? = q
                    val b = q.objectKey
                    val a1 = q.key
                    val o3: Any? = if (b != null) {
                        CompositeKey(a1, q.objectKey)
                    } else {
                        a1
                    }
                    // A non-negative result is the slot of an existing key. A negative result is
                    // the bitwise inverse of the slot where a new key goes, which is why d2.inv()
                    // is used below.
                    val d2 = x.findInsertIndex(o3)
                    val i2 = d2 < 0
                    val o4 = if (i2) null else x.values[d2]
                    // Entries sharing a key are collected into a list
                    if (o4 != null) {
                        // The first match stores the entry itself. A second entry turns the slot
                        // into a list of both, and any further entries are appended to that list.
                        if (o4 is MutableList<*>) {
                            @Suppress("UNCHECKED_CAST")
                            val list = o4 as MutableList<Any?>
                            list.add(o2)
                            o2 = list
                        } else {
                            o2 = ListUtils.mutableListOf(o4, o2)
                        }
                    }
                    if (i2) {
                        val i3 = d2.inv()
                        x.keys[i3] = o3
                        x.values[i3] = o2
                    } else {
                        x.values[d2] = o2
                    }
                }
                KeyedState(x)
            }

            18 -> {
                val d1 = target as Recomposer
                var cont: Continuation<Unit>? = null
                // The awaiter is taken under stateLock but resumed only after the block exits, so
                // whatever resume runs does not execute while the lock is held.
                synchronized(d1.stateLock) {
                    cont = d1.takeAwaiterLocked()
                    // A comparison of at most 0 means ShuttingDown or any state ordered before it.
                    // In that case a cancellation carrying closeCause is thrown.
                    if ((d1.state.getValue() as RecomposerState).compareTo(RecomposerState.ShuttingDown) <= 0) {
                        throw ScopeSupport.cancellationException("Recomposer shutdown; frame clock awaiter will never resume", d1.closeCause)
                    }
                }
                // The continuation is resumed only if an awaiter was registered; null means
                // nothing was waiting.
                cont?.resume(Unit)
                Unit
            }

            19 -> {
                // This is the same service lookup as kind 5, reached through a FileItemBinding
                // view.
                val systemService = ((target as FileItemBinding).view as View).getContext().getSystemService("input_method")
                systemService as InputMethodManager
            }

            20 -> {
                val a3 = (target as ViewRef).view
                BaseInputConnection(a3, false)
            }

            21 -> {
                (target as ValueProvider as ValueHolder).value
            }

            22 -> {
                val d1 = target as NavController
                // A fresh inflater is built from the controller's context and navigator provider
                // on every call.
                GraphInflater(d1.context, d1.navigatorProvider)
            }

            23 -> {
                // The result is the owner's current value only when the offset is neither the
                // unset sentinel nor invalid; otherwise it stays null.
                val d1 = target as HandleState
                var o1: Any? = null
                // 9205357640488583168L is the packed sentinel for an unset offset
                if ((d1.offsetState.getValue() as Offset).packedValue != 9205357640488583168L) {
                    val c1 = d1.offsetState
                    if (!Offset.isInvalid((c1.getValue() as Offset).packedValue)) {
                        val a = (c1.getValue() as Offset).packedValue
                        o1 = d1.owner.current
                    }
                }
                o1
            }

            24 -> {
                val d1 = target as NavHostFragment
                val context = d1.getContext()
                // getContext is null until the fragment is attached, so building a controller
                // before then throws.
                if (context == null) {
                    throw IllegalStateException("NavController cannot be created before the fragment is attached")
                }
                val c = NavController(context)
                // The observer is moved from any previous lifecycle owner to this fragment, so it
                // stays registered on a single lifecycle.
                if (d1 != c.lifecycleOwner) {
                    val n = c.lifecycleOwner
                    val r1 = c.lifecycleObserver
                    if (n != null) {
                        val lifecycle = n.lifecycle
                        lifecycle?.removeObserver(r1)
                    }
                    c.lifecycleOwner = d1
                    d1.getLifecycle().addObserver(r1)
                }
                val viewModelStore = d1.getViewModelStore()
                // The ViewModel can be swapped only while the back stack is empty. A different
                // store after destinations exist throws.
                if (c.viewModel != ViewModelLookup.from(viewModelStore)) {
                    if (!c.backQueue.isEmpty()) {
                        throw IllegalStateException("ViewModelStore should be set before setGraph call")
                    }
                    c.viewModel = ViewModelLookup.from(viewModelStore)
                }
                val context1 = d1.requireContext()
                val childFragmentManager = d1.getChildFragmentManager()
                // An overlay navigator is registered first, bound to the fragment's child fragment
                // manager.
                val d = OverlayNavigator(context1, childFragmentManager)
                val provider = c.navigatorProvider
                provider.addNavigator(d)
                val context2 = d1.requireContext()
                val childFragmentManager1 = d1.getChildFragmentManager()
                val id = d1.getId()
                var i1 = id
                // Without an id of its own the fragment falls back to the default container view id
                if (id == 0 || i1 == -1) {
                    i1 = 2131296822
                }
                provider.addNavigator(FragmentContainerNavigator(context2, childFragmentManager1, i1))
                // Previously saved controller state is restored from this key: navigator state,
                // back stack, destination-to-id map, named saved stacks and the deep link flag.
                val bundle = d1.getSavedStateRegistry().consumeRestoredStateForKey("android-support-nav:fragment:navControllerState")
                if (bundle != null) {
                    bundle.setClassLoader(context.getClassLoader())
                    c.navigatorStateToRestore = bundle.getBundle("android-support-nav:controller:navigatorState")
                    c.backStackToRestore = bundle.getParcelableArray("android-support-nav:controller:backStack")
                    val m1 = c.backStackStates
                    m1.clear()
                    val intArray = bundle.getIntArray("android-support-nav:controller:backStackDestIds")
                    val stringArrayList = bundle.getStringArrayList("android-support-nav:controller:backStackIds")
                    // The two arrays are read in step, pairing the i-th destination id with the
                    // i-th string, and only when both are present.
                    if (intArray != null && stringArrayList != null) {
                        var i2 = 0
                        for (i3 in intArray) {
                            c.backStackMap[i3] = stringArrayList[i2]
                            i2++
                        }
                    }
                    val stringArrayList1 = bundle.getStringArrayList("android-support-nav:controller:backStackStates")
                    if (stringArrayList1 != null) {
                        for (s in stringArrayList1) {
                            val parcelableArray = bundle.getParcelableArray("android-support-nav:controller:backStackStates:$s")
                            if (parcelableArray != null) {
                                val length = parcelableArray.size
                                // Each named saved stack is rebuilt as an ArrayDeque sized to the
                                // array length. A length of 0 uses the shared EMPTY array instead.
                                val j = ArrayDeque<NavBackStackEntryState>(0)
                                val g1: Array<Any?> = if (length == 0) {
                                    ArrayDeque.EMPTY
                                } else {
                                    if (length <= 0) {
                                        throw IllegalArgumentException("Illegal Capacity: $length")
                                    }
                                    arrayOfNulls<Any?>(length)
                                }
                                j.elements = g1
                                for (parcelable in parcelableArray) {
                                    j.addLast(parcelable as NavBackStackEntryState)
                                }
                                m1[s] = j
                            }
                        }
                    }
                    c.deepLinkHandled = bundle.getBoolean("android-support-nav:controller:deepLinkHandled")
                }
                // This provider writes the controller's state back under the same key at the next
                // save, so the restore above can find it.
                d1.getSavedStateRegistry().registerSavedStateProvider("android-support-nav:fragment:navControllerState", NavigationCallback(c, 1))
                val bundle2 = d1.getSavedStateRegistry().consumeRestoredStateForKey("android-support-nav:fragment:graphId")
                if (bundle2 != null) {
                    d1.graphId = bundle2.getInt("android-support-nav:fragment:graphId")
                }
                d1.getSavedStateRegistry().registerSavedStateProvider("android-support-nav:fragment:graphId", NavigationCallback(d1, 2))
                // The graph source is chosen in order. A nonzero graphId field, including one
                // restored just above, wins and inflates with null arguments. Otherwise the
                // graphId argument is used with its start arguments. When both are 0, no graph is
                // set.
                val f1 = d1.graphId
                val o = c.navInflater
                if (f1 != 0) {
                    c.setGraph((o.value as GraphInflater).inflate(f1), null as Bundle?)
                } else {
                    val arguments = d1.getArguments()
                    val i2 = if (arguments != null) {
                        arguments.getInt("android-support-nav:fragment:graphId")
                    } else {
                        0
                    }
                    var startArgs: Bundle? = null
                    if (arguments != null) {
                        startArgs = arguments.getBundle("android-support-nav:fragment:startDestinationArgs")
                    }
                    if (i2 != 0) {
                        c.setGraph((o.value as GraphInflater).inflate(i2), startArgs)
                    }
                }
                c
            }

            25 -> {
                // The last event is taken from a snapshot of the buffered log. It is returned only
                // when it is a LoadStateUpdate for REFRESH; an empty log or any other event gives
                // null.
                val a = CollectionUtils.lastOrNull((((target as PagingDataHolder).collector.buffer as Holder).content as EventLog).snapshot()) as PagingEvent?
                var o1: Any? = null
                if (a != null && a is LoadStateUpdate) {
                    val y = a
                    if (y.loadType == LoadType.REFRESH) {
                        o1 = y
                    }
                }
                o1
            }

            26 -> {
                val j1 = (target as PagingFlowHolder).signals
                val a = Unit
                // Unit is offered to the signals channel and also returned. The offer's own result
                // is discarded.
                j1.offer(a)
                a
            }

            27 -> {
                val d1 = target as LazyValue
                val c1 = d1.saver
                // Saving requires an initialized value. A null value throws before the saver is
                // called.
                val g1 = d1.value ?: throw IllegalArgumentException("Value should be initialized")
                c1.save(d1, g1)
            }

            28 -> {
                // This runs the notification flush, which returns Unit.
                sendNotifications()
            }

            else -> {
                // The result is true only when parent coordinates exist and are attached and the
                // popup content size is known.
                val d1 = target as PopupState
                val o = PopupState.parentCoordinates(d1)
                (if (o != null && o.isAttached()) o else null) != null && d1.popupContentSize != null
            }
        }
    }

    /**
     * Fixes kind to 21, which reads value from the provider cast to ValueHolder. The Long argument
     * is not stored.
     */
    constructor(q: ValueProvider, l: Long) : this(q, 21)
}
