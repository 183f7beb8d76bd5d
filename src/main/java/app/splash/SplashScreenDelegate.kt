/*
 * Installs a hierarchy listener during u(). That call reads the activity theme and passes it with
 * a fresh TypedValue to A, then sets the listener on the decor view.
 */
package app.splash

import android.app.Activity
import android.util.TypedValue
import android.view.ViewGroup

import androidx.core.view.C_2

class SplashScreenDelegate(activity: Activity) : C_2(activity) {

    val hierarchyListener = SplashHierarchyListener(this, activity)

    override fun u() {
        val containerActivity = d as Activity
        val theme = containerActivity.theme
        A(theme, TypedValue())

        val decorView = containerActivity.window.decorView as ViewGroup
        decorView.setOnHierarchyChangeListener(hierarchyListener)
    }
}
