/*
 * Value object pairing an icon resource id with an active flag; equality, hashing and toString all
 * use both fields.
 */
package app.settings.item;

public final class TaskReminderNotificationIcon {
    public final int iconResId;
    public final boolean isActive;

    public TaskReminderNotificationIcon(int iconResId, boolean isActive) {
        this.iconResId = iconResId;
        this.isActive = isActive;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TaskReminderNotificationIcon)) return false;
        TaskReminderNotificationIcon other = (TaskReminderNotificationIcon) o;
        return iconResId == other.iconResId && isActive == other.isActive;
    }

    @Override
    public final int hashCode() {
        // The flag uses Boolean.hashCode's constants, so id 5 with active true gives 5 * 31 + 1231
        // = 1386.
        return iconResId * 31 + (isActive ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "TaskReminderNotificationIcon(iconResId=" + iconResId + ", isActive=" + isActive + ')';
    }
}
