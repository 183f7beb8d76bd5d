/*
 * Picks the lifecycle-owner composition local once, by reflection, from the Compose UI accessor;
 * if any step fails, the accessor carries Deprecated, or it returns no CompositionLocal, a static
 * local with a throwing default is used instead.
 */
package app.lifecycle

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.LifecycleOwner

object LocalLifecycleOwnerHolder {

	val LocalLifecycleOwner: CompositionLocal<LifecycleOwner> =

		runCatching {
			val clazz = LifecycleOwner::class
				.java
				.classLoader!!
				.loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
			// invoke(null) works because a top-level Kotlin property getter compiles to a static
			// method.
			val method = clazz.getMethod("getLocalLifecycleOwner")

			val hasMarker =
				method.annotations.any {
					it is Deprecated
				}

			// an accessor carrying the marker is skipped in favour of the fallback
			if (hasMarker)
				null
			else method.invoke(null) as? CompositionLocal<LifecycleOwner>
		}.getOrNull() ?: staticCompositionLocalOf(FallbackLifecycleOwner)
}
