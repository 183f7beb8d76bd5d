/*
 * A no-argument function that always returns null.
 */
package app.lambdas2

internal class NullProvider : Function0<Any?> {
    override fun invoke(): Any? = null
}
