/*
 * Two fold operations used by CombinedContext. One joins elements into a comma-separated string.
 * The other adds one element to an accumulated context, replacing any element with the same key
 * and keeping a continuation interceptor outermost.
 */
package app.coroutine.context

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element

// Functions of the fold

/*
*           accumulator element -> String
* */
val foldToString: (String, Element) -> String = { acc, element ->
    when (acc.length == 0) {
        // An empty accumulator marks the first element, so no separator is added: elements a, b
        // give "a, b".
        true -> element.toString()
        false -> "$acc, $element"
    }
}

/*
*       accumulator element -> CombinedContext / Element
*       An interceptor found in the accumulator is kept as the outermost element.
* */
val foldPlus: (CoroutineContext, Element) -> CoroutineContext = { acc, element ->

    fun contextInTree(acc: CoroutineContext, element: Element): CoroutineContext =
        when (val removed = acc.minusKey(element.key)) {
            // Nothing left after removing the same key, so the new element stands alone.
            EmptyContext -> element
            else -> {
                // Found interceptor is lifted out and re-wrapped around the rest so the
                // outer-first lookup finds it first.
                val interceptor =
                    removed[ContinuationInterceptor]
                when (interceptor == null) {
                    true -> CombinedContext(element, removed)
                    else -> {
                        // Example: acc CombinedContext(I, A) plus B gives CombinedContext(I,
                        // CombinedContext(B, A)), printed as "[A, B, I]".
                        when (val removedRemoved =
                            removed.minusKey(ContinuationInterceptor)) {
                            EmptyContext -> CombinedContext(interceptor, element)
                            else ->
                                CombinedContext(interceptor, CombinedContext(element, removedRemoved))
                        }
                    }
                }
            }
        }

    contextInTree(acc, element)
}
