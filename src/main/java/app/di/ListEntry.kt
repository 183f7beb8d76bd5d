package app.di

import com.gv.notes.notes.data.TextSpan

/**
 * One row of the restore preview: a note or a task read from a backup file. id is the id stored
 * in the backup; tasks have no title.
 */
sealed class ListEntry {
    abstract val id: Long
    abstract val title: String
    abstract val text: String

    /** The text's spans (task checkboxes, icons, alignment); none for a task. */
    open fun extra(): List<TextSpan> = emptyList()
}
