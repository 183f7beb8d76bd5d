package app.lifecycle

import androidx.lifecycle.LifecycleOwner as C_2
import kotlin.Function0 as Producer

/**
 * Stands in when no lifecycle owner is provided; any read fails immediately with an exception.
 */
object FallbackLifecycleOwner : Producer<C_2> {
	override operator fun invoke(): C_2 {
		throw IllegalStateException(
			"CompositionLocal LocalLifecycleOwner not present"
		)
	}
}
