/*
 * A context is stored as a chain of nested pairs: the outer element sits in front, and older parts
 * sit in left, which ends in a single element or another context. Lookups walk the chain from the
 * outside in. Fold visits it from the inside out, and plus hands merging to foldPlus. minusKey
 * rebuilds only the pairs above the removed element. Equality ignores order: it compares the
 * element count and checks that each element is contained in the other context.
 */
package app.coroutine.context

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext

/*
*  Context made of one element and the rest of the context on its left.
* */
class CombinedContext(
        private val element: Element,
        private val left: CoroutineContext
) :
        CoroutineContext,
        Serializable {

    /**
     * Each element of the given context is folded onto this one through foldPlus, so an element
     * with the same key is replaced and any interceptor ends up outermost.
     */
    override fun plus(context: CoroutineContext): CoroutineContext =
        context.fold(this, foldPlus)

    override fun toString(): String =
        "[" + fold("") { acc, element -> foldToString(acc, element) } + "]"

    /**
     * Sums hashes down the chain, and an EmptyContext tail adds 0, so nesting and order do not
     * change the result, matching the order-free equals.
     */
    override fun hashCode(): Int =
        left.hashCode() + element.hashCode()

    /**
     * Walks from the outer element inward with a loop instead of recursion; when two elements
     * share a key, the outer one is returned.
     */
    override fun <E : Element> get(key: Key<E>): E? {
        var cur = this
        while(true) {
            val result = cur.element[key]
            if (result != null)
                return result
            var leftItr = cur.left
            if (leftItr !is CombinedContext)
                return leftItr[key]
            cur = leftItr
        }
    }

    /**
     * Recurses into left first, so elements are visited innermost first: CombinedContext(c,
     * CombinedContext(b, a)) visits a, b, c.
     */
    override fun <R> fold(initial: R, operation: (R, Element) -> R): R =
        operation(left.fold(initial, operation), element)

    /*
    * Returns this context unchanged when the key is not found anywhere.
    * */
    override fun minusKey(key: Key<*>): CoroutineContext {

        val result = element[key]
        if (result != null)
        // found element can provide. remove the element and keep left
            return left

        val removed = left.minusKey(key)

        // A left side returned as the same reference means the key was absent, so this is returned
        // without allocating a new pair.
        return when (removed === left) {
            true -> this
            else -> when (removed) {
                // If removal empties the left side, the element stands alone rather than paired
                // with an empty context.
                EmptyContext, EmptyCoroutineContext -> element
                else -> CombinedContext(element, removed)
            }
        }
    }
    override fun equals(other: Any?): Boolean =
        this === other || other is CombinedContext && other.size() == size() && other.beContainedBy(this)

        /**
         * Starts at 2 for the outer element plus the terminal left, treating that terminal as one
         * element; CombinedContext(c, CombinedContext(b, a)) gives 3.
         */
        private fun size(): Int {
            var cur = this
            var size = 2
            while (true) {
                var nxtLeft = cur.left
                if (nxtLeft !is CombinedContext)
                    return size
                cur = nxtLeft
                size++
            }
        }

        // True if every element of the given context is also found in this one
        private fun beContainedBy(context: CombinedContext): Boolean {
            var cur = context
            while (true) {
                val el = cur.element
                if (get(el.key) != el) return false
                val left = cur.left
                if (left !is CombinedContext) {
                    // The terminal left is treated as an element and checked the same way as the
                    // others.
                    val last = left as Element
                    return get(last.key) == last
                }
                cur = left
            }
        }
}
