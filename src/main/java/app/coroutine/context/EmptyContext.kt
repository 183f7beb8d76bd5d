/*
 * The context with no elements: get finds nothing, fold returns its initial value unchanged, and
 * plus and minusKey hand back the argument or itself.
 */
package app.coroutine.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key

/*  Context without any elements. */

object EmptyContext : CoroutineContext, Serializable {
    override fun plus(context: CoroutineContext): CoroutineContext =
        context

    override fun <E : Element> get(key: Key<E>): E? = null

    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        initial

    override fun minusKey(key: Key<*>): CoroutineContext =
        this

    /**
     * Zero adds nothing to CombinedContext's summed hash.
     */
    override fun hashCode(): Int =
        0

    override fun toString(): String =
        "EmptyCoroutineContext"
}
