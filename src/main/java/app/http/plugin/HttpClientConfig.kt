/*
 * Holds client settings and three maps keyed by plugin key. Each install wraps the configure block
 * already stored for a key in a kind-0 ConfigureChain, so blocks run in install order. An
 * installer is stored only the first time a key is seen.
 */
package app.http.plugin

import A0.e0_2

import G3.c_2

import M3.x_2

import java.util.LinkedHashMap

class HttpClientConfig {

    val developmentMode: Boolean = Y3.h_2.a
    val pluginInstallers: LinkedHashMap<Any?, Any?> = LinkedHashMap()
    val pluginConfigurers: LinkedHashMap<Any?, Any?> = LinkedHashMap()
    val pluginHooks: LinkedHashMap<Any?, Any?> = LinkedHashMap()
    val engineFactory: c_2 = c_2.f
    var followRedirects: Boolean = true
    var expectSuccess: Boolean = true

    var started: Boolean = false

    fun <TConfig : Any, TPlugin : Any> install(
        plugin: x_2<TConfig, TPlugin>,
        configure: (Any?) -> Any?
    ) {
        val previousConfig = this.pluginConfigurers[plugin.key] as ((Any?) -> Any?)?
        this.pluginConfigurers[plugin.key] =
            ConfigureChain(previousConfig, configure, 0)

        // A repeat install only lengthens the configure chain, and the first installer entry is
        // kept.
        if (pluginInstallers.containsKey(plugin.key)) return

        pluginInstallers[plugin.key] = e0_2(plugin, 12)
    }

}
