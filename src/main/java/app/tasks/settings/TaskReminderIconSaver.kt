/*
 * Stores the chosen icon resource id under the key the loader reads, then dismisses the dialog on
 * the main thread.
 */
package app.tasks.settings

import com.gv.notes.settings.ui.tasks.TaskReminderNotificationIconSelectorDF
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TaskReminderIconSaver(private val dialog: TaskReminderNotificationIconSelectorDF, private val resId: Int) {
    /**
     * Seçilen bildirim simgesini kaydeder ve dialogu kapatır
     */
    suspend fun save() { 
        val context = dialog; 
        val viewModelData = context.viewModelData
        val editor = viewModelData.edit()
        editor.putInt("taskReminderNotificationIconResId", resId)
        // apply queues the write asynchronously, so the dismissal below does not wait for the disk
        // write.
        editor.apply()
        withContext(Dispatchers.Main) { context.dismiss() }
    }
}
