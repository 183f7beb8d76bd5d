/*
 * Acts as a one-argument function whose behaviour is picked by kind. Kind 0 runs first when
 * present and then second. Kind 1 takes the next id from a counter under a lock and builds a Y.b_2
 * from it. Any other kind runs both functions and requires first to be non-null.
 */
package app.http.plugin

import Y.j_2

import kotlin.jvm.internal.Lambda

class ConfigureChain(
  val first: ((Any?) -> Any?)?,
  val second: (Any?) -> Any?,
  val kind: Int,
) : Lambda<Any>(1), (Any?) -> Any {

  public override fun invoke(receiver: Any?): Any {

    when (kind) {
      0 -> {
        // Earlier configuration runs before the new one.
        if (first != null) {
          first.invoke(receiver)
        }
        second.invoke(receiver)
        return Unit
      }
      1 -> {
        val parent = receiver as j_2
        // Postfix ++ returns the value before the increment, and the lock on Y.l_2.b makes
        // concurrent callers get distinct ids.
        val id = synchronized(Y.l_2.b) {
          Y.l_2.d++
        }
        return Y.b_2(
          id,
          parent,
          this.first,
          this.second)
      }
      else -> {
        first!!.invoke(receiver)
        second.invoke(receiver)
        return Unit
      }
    }
  }
}
