package reminders

import androidx.room.TypeConverter
import com.gv.notes.tasks.data.database.Task
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Room type converter between a task's reminders and the JSON string stored in its column.
 */
class ReminderConverter {
    val json: Json = Json { ignoreUnknownKeys = true }

    @TypeConverter
    fun fromReminderList(reminders: List<Task.Reminder>): String =
        json.encodeToString(ListSerializer(Task.Reminder.serializer()), reminders)

    @TypeConverter
    fun toReminderList(value: String): List<Task.Reminder> =
        json.decodeFromString(ListSerializer(Task.Reminder.serializer()), value)
}
