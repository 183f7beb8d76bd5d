package app.lambdas

import com.gv.notes.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class DelayedStartupTask(val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // If the launching scope is cancelled during the 2,000 ms delay, the activity is not
    // recreated.
    delay(2_000)
    withContext(Dispatchers.Main) { activity.recreate() }
  }
}
