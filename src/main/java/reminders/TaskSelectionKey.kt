package reminders

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelable key pairing a task id with its pinned and reminder flags.
 */
@Parcelize
data class TaskSelectionKey(
    val isPinned: Boolean,
    val hasReminders: Boolean,
    val taskId: Long
) : Parcelable
