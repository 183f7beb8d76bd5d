/*
 * Reads the saved reminder notification icon id from the dialog's preferences and builds six icon
 * options, each flagged by whether it matches that id. It then hands the list to the dialog on the
 * main thread.
 */
package app.tasks.settings

import app.settings.item.TaskReminderNotificationIcon
import com.gv.notes.settings.ui.tasks.TaskReminderNotificationIconSelectorDF
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class TaskReminderIconOptionsLoader(private val selectorDialog: TaskReminderNotificationIconSelectorDF) {
    /**
     * Verilen seçim dialogu için bildirim simgesi seçeneklerini yükler
     */
    suspend fun load() { 
        val context = selectorDialog; 
        // When the key is unset, the first option's id is used, so that option shows as selected.
        // A stored id that matches none of the six leaves every option unflagged.
        val selectedResId = context.viewModelData.getInt("taskReminderNotificationIconResId", 2131230892)
        // Tüm simge seçeneklerini hazırla ve seçili olanı işaretle
        val availableIcons = listOf(
            TaskReminderNotificationIcon(2131230892, selectedResId == 2131230892),
            TaskReminderNotificationIcon(2131230900, selectedResId == 2131230900),
            TaskReminderNotificationIcon(2131230921, selectedResId == 2131230921),
            TaskReminderNotificationIcon(2131230966, selectedResId == 2131230966),
            TaskReminderNotificationIcon(2131230958, selectedResId == 2131230958),
            TaskReminderNotificationIcon(2131230973, selectedResId == 2131230973)
        )
        
        // Seçenekleri ana iş parçacığında dialoga aktar
        withContext(Dispatchers.Main) { context.showIcons(availableIcons) }
    }
}
