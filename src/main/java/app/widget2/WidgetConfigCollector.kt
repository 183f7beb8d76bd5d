package app.widget2

import androidx.lifecycle.whenStarted
import base.BaseActivity
import kotlinx.coroutines.CoroutineScope
import com.gv.notes.widget.ui.WidgetConfigurationActivity

/**
 * An invoke operator class that, when invoked, runs [WidgetConfigObserver] for [activity]
 * while [dataStore] is started.
 *
 * @property dataStore [BaseActivity] whose lifecycle is used
 * @property activity [WidgetConfigurationActivity]
 */
class WidgetConfigCollector(
    private val dataStore: BaseActivity,
    private val activity: WidgetConfigurationActivity
) {
    /**
     * whenStarted runs the observer only while dataStore is at least STARTED. It pauses below that
     * and is cancelled on destroy.
     */
    suspend operator fun invoke() {
        val observer = WidgetConfigObserver(activity, null)
        @Suppress("UNCHECKED_CAST")
        dataStore.whenStarted(observer as suspend CoroutineScope.() -> Unit)
    }
}
