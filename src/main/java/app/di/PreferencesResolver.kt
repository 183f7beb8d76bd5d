/*
 * Looks up, on every call, the SharedPreferences definition in the component's Koin container
 * under the qualifier passed in, with no parameters, and returns it untyped.
 */
package app.di

import android.content.SharedPreferences
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.Qualifier

class PreferencesResolver(value: KoinComponent, value2: Qualifier, id: Int) : kotlin.jvm.internal.Lambda<Any?>(0), () -> Any? {

    val component = value
    val qualifier = value2
    val kind = id

    // Every kind resolves the qualified SharedPreferences from the root scope
    override fun invoke(): Any? {
        val scope = component.getKoin()
        val preferencesClass = SharedPreferences::class
        return scope.get<Any?>(preferencesClass, qualifier, null)
    }
}
