/*
 * Two no-argument callbacks gated by a boolean: the first runs model only when shouldShow is true,
 * and the second copies shouldShow into enabled, then calls onEnabledChanged if it is set.
 */
package app.lambdas3

import kotlin.jvm.internal.Lambda

class FlagSetterLambda(val model: () -> Unit, val shouldShow:Boolean) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        if (shouldShow)
            model.invoke()
    }
}
class FlagSetterLambda2(val model:DeferredInvoker, val shouldShow:Boolean) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        model.enabled = shouldShow
        model.onEnabledChanged?.invoke()
    }
}
