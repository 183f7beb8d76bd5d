/*
 * Default for the lifecycle-owner composition local; reading it unprovided throws
 * IllegalStateException.
 */
package app.lifecycle

import androidx.lifecycle.LifecycleOwner

object FallbackLifecycleOwner : Function0<LifecycleOwner> {
	override operator fun invoke(): LifecycleOwner {
		throw IllegalStateException(
			"CompositionLocal LocalLifecycleOwner not present"
		)
	}
}
