/*
 * A function object that takes no arguments and always returns DefaultState.
 */
package app.coroutines

object ConstantLambda : Function0<Any?> {

    override fun invoke(): Any? {
        return DefaultState
    }

}
