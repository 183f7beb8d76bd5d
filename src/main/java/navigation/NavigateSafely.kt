package navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController

/**
 * Navigates to resId unless the current destination has no route there, as after a second quick
 * tap that already left the screen; such a tap is dropped instead of crashing.
 */
fun NavController.navigateSafely(@IdRes resId: Int, args: Bundle? = null) {
    val current = currentDestination ?: return
    if (current.getAction(resId) == null && graph.findNode(resId) == null) return
    navigate(resId, args)
}
