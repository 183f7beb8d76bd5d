package app.settings

import kotlinx.coroutines.CoroutineScope

/**
 * The Java actions of this package are suspend lambdas (SuspendLambda implementing Function2 of
 * scope and continuation); this hands one to launch as the block it is.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Function2<*, *, *>.asBlock(): suspend CoroutineScope.() -> T =
    this as suspend CoroutineScope.() -> T
