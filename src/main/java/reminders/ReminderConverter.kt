package reminders

import androidx.room.TypeConverter
import app.ui.support.ViewBindingSupplier
import com.gv.notes.tasks.data.database.Task
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Room type converter between a task's reminders and the JSON string stored in its column.
 * Decoding is done by ViewBindingSupplier's reminder branch.
 */
class ReminderConverter {
    val json: Json = Json { ignoreUnknownKeys = true }

    @TypeConverter
    fun fromReminderList(reminders: List<Task.Reminder>): String =
        json.encodeToString(ListSerializer(Task.Reminder.serializer()), reminders)

    @Suppress("UNCHECKED_CAST")
    @TypeConverter
    fun toReminderList(value: String): List<Task.Reminder> =
        ViewBindingSupplier(9, this, value).invoke() as List<Task.Reminder>
}
