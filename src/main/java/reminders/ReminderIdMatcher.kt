/*
 * Predicate that is true only for the Task.Reminder whose id equals the stored reminderId.
 */
package reminders

import com.gv.notes.tasks.data.database.Task

class ReminderIdMatcher(private val reminderId: Int) : (Task.Reminder) -> Boolean {
    override fun invoke(reminder: Task.Reminder): Boolean {
        val id = reminder.id
        return id == reminderId
    }
}
