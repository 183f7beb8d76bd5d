package app.splash

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.window.SplashScreenView
import androidx.annotation.RequiresApi

/**
 * Installed on the decor view. It reacts only when a SplashScreenView child is added, then removes
 * itself so later additions are ignored.
 */
class SplashHierarchyListener(val delegate: SplashScreenDelegate, val activity: Activity) : ViewGroup.OnHierarchyChangeListener {
    /**
     * SplashScreenView exists only from API 31.
     */
    @RequiresApi(31)
    override fun onChildViewAdded(parent: View?, child: View?) {
        if (child is SplashScreenView) {
            // Retrieve the window insets
            val windowInsets = WindowInsets.Builder().build()
            val tempInsets = Rect(Int.MIN_VALUE, Int.MIN_VALUE, Int.MAX_VALUE, Int.MAX_VALUE)
            // The outcome of this comparison is not stored
            if (windowInsets === child.rootView.computeSystemWindowInsets(windowInsets, tempInsets)) {
                tempInsets.isEmpty
            }
            // Stop listening once the splash screen view has been added
            (activity.window.decorView as ViewGroup).setOnHierarchyChangeListener(null)
        }
    }

    override fun onChildViewRemoved(parent: View?, child: View?) {
        // no-op
    }
}
