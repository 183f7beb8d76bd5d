package app.inject

import org.koin.core.context.GlobalContext

/**
 * Looks a dependency up in the running Koin container, for code outside Koin components.
 */
object DependencyLookup {

    fun get(clazz: Class<*>): Any = GlobalContext.get().get<Any>(clazz.kotlin, null, null)
}
