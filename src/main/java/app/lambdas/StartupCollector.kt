package app.lambdas

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.whenStarted
import com.gv.notes.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * The scope argument is unused; StartupStateHandler runs while owner is started.
 */
class StartupCollector(val owner: LifecycleOwner, val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    owner.whenStarted(StartupStateHandler(activity))
  }
}
