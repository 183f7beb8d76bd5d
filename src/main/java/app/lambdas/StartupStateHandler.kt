/*
 * Turns WorkManager's LiveData for the SPANS_MIGRATION unique work into a flow. Each list of work
 * infos it emits goes to the dialog handler with no other argument.
 */
package app.lambdas

import androidx.lifecycle.asFlow
import androidx.work.WorkManager
import com.gv.notes.MainActivity
import kotlinx.coroutines.CoroutineScope
import lambdas.StartupDispatcherBlock

/** Hands each state of the spans migration work to DialogStateCoroutine kind 0. */
class StartupStateHandler(val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // collect never returns by itself, so this keeps listening until the calling scope is
    // cancelled.
    WorkManager.getInstance(activity)
      .getWorkInfosForUniqueWorkLiveData(StartupDispatcherBlock.SPANS_MIGRATION)
      .asFlow()
      .collect { DialogStateCoroutine(activity, 0).invoke(null, it) }
  }
}
