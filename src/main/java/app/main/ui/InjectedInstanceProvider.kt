/*
 * Resolves an instance by class from e_2.g(callbacks): kind 1 asks for k_2 and every other kind
 * asks for c_2, in each case with null first and second arguments.
 */
package app.main.ui

import A1.k_2
import android.content.ComponentCallbacks
import f5.c_2
import k.e_2

class InjectedInstanceProvider(
    private val callbacks: ComponentCallbacks,
    private val kind: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> e_2.g(callbacks)
                .a(null, null, c_2::class)

            1 -> e_2.g(callbacks)
                .a(null, null, k_2::class)

            2 -> e_2.g(callbacks)
                .a(null, null, c_2::class)

            else -> e_2.g(callbacks)
                .a(null, null, c_2::class)
        }
    }
}
