package app.lifecycle

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf as StaticCompositionLocal
import androidx.lifecycle.LifecycleOwner as C_2
import kotlin.Deprecated as ComposeMarker

object LocalLifecycleOwnerHolder {

	/**
	 * A failure to load or invoke the accessor, or a result that is not a CompositionLocal, falls
	 * back to a static local whose value throws.
	 */
	val LocalLifecycleOwner: CompositionLocal<C_2> =

		runCatching {
			val clazz = C_2::class
				.java
				.classLoader!!
				.loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
			val method = clazz.getMethod("getLocalLifecycleOwner")

			val hasMarker =
				method.annotations.any {
					it is ComposeMarker
				}

			// an accessor carrying the marker is skipped in favour of the fallback
			if (hasMarker)
				null
			else method.invoke(null) as? CompositionLocal<C_2>
		}.getOrNull() ?: StaticCompositionLocal(FallbackLifecycleOwner)
}
