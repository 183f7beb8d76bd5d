/*
 * Acts as a zero-argument function whose result is chosen by kind. It can return the activity's
 * default view-model factory, store or creation extras, or a new saved-state factory. It can also
 * call reportFullyDrawn, or build and return objects from the activity for kinds 5 and 6.
 */
package app.lambdas

import C2.w_2
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.SavedStateViewModelFactory
import c.C_2
import c.d_2
import c.m_2
import c.o_2

class ActivityViewModelSupplier(val componentActivity: m_2, val kind: Int) : () -> Any? {
  override fun invoke(): Any? {
    when(kind) {
      4 -> {
        componentActivity.reportFullyDrawn()
        return Unit
      }
      5 -> {
        val executor = componentActivity.reportFullyDrawnExecutor
        val reportFullyDrawn = ActivityViewModelSupplier(componentActivity, 4)
        return o_2(executor, reportFullyDrawn)
      }
      6 -> {
        val impl = C_2(d_2(componentActivity, 1))
        // Below API 33 the object is returned without the registration step.
        if (Build.VERSION.SDK_INT >= 33) {
          if (Looper.myLooper() != Looper.getMainLooper()) {
            // not on the main thread: hand the registration to the main looper
            Handler(Looper.getMainLooper())
              .post(w_2(4, componentActivity, impl))
          } else {
            m_2.`_access$addObserverForBackInvoker`(componentActivity, impl)
          }
        }
        return impl
      }
    }
    // Kinds 7, 8 and 9 return the same values as 0, 1 and 2. Any unlisted kind, including a
    // negative one, falls back to the creation extras.
    return when (kind) {
      0, 7 -> componentActivity.defaultViewModelProviderFactory
      1, 8 -> componentActivity.viewModelStore
      2, 9 -> componentActivity.defaultViewModelCreationExtras
      3 -> SavedStateViewModelFactory(
        componentActivity.application,
        componentActivity,
        componentActivity.intent?.extras
      )
      else -> componentActivity.defaultViewModelCreationExtras
    }
  }
}
