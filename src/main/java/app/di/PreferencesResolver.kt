package app.di

import B5.a_2
import android.content.SharedPreferences

class PreferencesResolver(value: a_2, value2: J5.a_2, id: Int) : kotlin.jvm.internal.Lambda<Any?>(0), () -> Any? {

    val component = value
    val qualifier = value2
    val kind = id

    // Every kind resolves the qualified SharedPreferences from the root scope
    override fun invoke(): Any? {
        val scope = (component.a().d as K5.a_2).b
        val preferencesClass = SharedPreferences::class
        // Only the qualifier changes the result. kind is never read, and the lookup runs again on
        // every call.
        return scope.a(null, qualifier, preferencesClass)
    }
}
