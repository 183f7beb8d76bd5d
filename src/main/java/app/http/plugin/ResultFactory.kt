/*
 * A shared zero-argument function that builds a new Y3.f_2 on each call.
 */
package app.http.plugin

import kotlin.jvm.internal.Lambda

object ResultFactory : Lambda<Any>(0), () -> Any {
  public override fun invoke(): Any {
    return Y3.f_2()
  }
}
