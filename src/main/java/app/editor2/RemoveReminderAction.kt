/*
 * Queues the open task's reminder list, minus every reminder equal to the given one, as an editor
 * event.
 */
package app.editor2

import com.gv.notes.tasks.data.database.Task

class RemoveReminderAction(
    private val controller: TaskEditorController,
    private val reminder: Task.Reminder
) {

    suspend operator fun invoke() {
        val reminders = controller.reminders.filter { it != reminder }
        controller.events.trySend(OnRemindersChanged(reminders))
    }
}
