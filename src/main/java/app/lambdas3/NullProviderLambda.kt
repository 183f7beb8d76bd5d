/*
 * A lambda that always returns null, with a shared zero-arity instance in NULL_INSTANCE.
 */
package app.lambdas3

import kotlin.jvm.internal.Lambda

class NullProviderLambda(arity: Int) : Lambda<Nothing?>(arity), Function0<Nothing?> {
    override fun invoke(): Nothing? = null

    companion object{
        @JvmField
        val NULL_INSTANCE = NullProviderLambda(0)
    }
}
