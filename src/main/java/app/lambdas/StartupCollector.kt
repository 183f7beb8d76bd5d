package app.lambdas

import androidx.lifecycle.f0_2
import com.gv.notes.MainActivity
import i.p_2
import kotlinx.coroutines.CoroutineScope

/**
 * The scope argument is unused; everything is delegated to f0_2.o with owner.
 */
class StartupCollector(val owner: p_2, val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    f0_2.o(owner, StartupStateHandler(activity))
  }
}
