/*
 * Fixed-size last-in-first-out object pool: slots 0 until b of the array a hold the stored
 * instances, and b counts them, so acquire takes from and release pushes onto the top.
 */
package Z0

import androidx.core.util.Pools.Pool as c_2

open class e_2<T : Any>(
    maxPoolSize: Int
) : c_2<T> {

    @JvmField
    val a: Array<Any?>

    @JvmField
    var b = 0

    init {
        // A size of zero or less throws IllegalArgumentException.
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        this.a = arrayOfNulls(maxPoolSize)
    }

    constructor() : this(256)

    override fun acquire(): T? {
        return if (b > 0) {
            b--
            @Suppress("UNCHECKED_CAST")
            val instance = a[b] as T
            // Clearing the slot means the pool no longer keeps a reference to an instance it has
            // handed out.
            a[b] = null
            instance
        } else null
    }

    override fun release(instance: T): Boolean {
        var alreadyInPool = false
        // Compares by identity and checks only the filled slots, so releasing the same object
        // twice throws IllegalStateException.
        for (i in 0..<b) {
            if (a[i] === instance) {
                alreadyInPool = true
                break
            }
        }
        check(!alreadyInPool) { "Already in the pool!" }
        // When the pool is full, the instance is not stored and false is returned.
        return if (b < a.size) {
            a[b++] = instance
            true
        } else false
    }

    /**
     * Unlike release, c skips the duplicate check, accepts any value and silently drops it when
     * the pool is full.
     */
    fun c(instance: Any?) {
        if (b < a.size) {
            a[b++] = instance
        }
    }
}
