/*
 * Callback that ignores its Throwable and calls d.f with f.d; when c is not 0 it first stores f.d
 * in d_2.h for d.
 */
package Y4

import kotlin.jvm.internal.Lambda

internal class b_2(
    private val d: d_2,
    private val f: c_2,
    private val c: Int
) : Lambda<Unit>(1), (Throwable?) -> Unit {
    override fun invoke(it: Throwable?) {
        when (c) {
            0 -> {
                val owner = f.d
                d.f(owner)
            }

            else -> {
                // The store must come before d.f, so that d.f runs with d_2.h already set to f.d.
                d_2.h.set(d, f.d)
                d.f(f.d)
            }
        }
    }
}
