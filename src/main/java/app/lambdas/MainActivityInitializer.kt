/*
 * Supplies, by kind, either the activity's navigation controller (kind 0) or a freshly inflated
 * main-activity binding (any other kind).
 */
package app.lambdas

import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import com.gv.notes.MainActivity
import com.gv.notes.R
import com.gv.notes.databinding.ActivityMainBinding

class MainActivityInitializer(val activity: MainActivity, val kind: Int) : () -> Any {
  override fun invoke(): Any {
    when (kind) {
      0 -> {
        // The cast throws unless a NavHostFragment already sits under this id.
        val navHostFragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container_view) as NavHostFragment
        return navHostFragment.navController
      }
    }
    // The view is inflated unattached, and its root must be a FragmentContainerView.
    val rootView = activity.layoutInflater.inflate(R.layout.activity_main, null, false)
      ?: throw NullPointerException("rootView")
    val binding = ActivityMainBinding(rootView as FragmentContainerView)
    return binding
  }
}
