package app.di

import com.gv.notes.notes.data.TextSpan

/**
 * A note read from a backup file, as it is imported: it gets a fresh id and no folder, and keeps
 * its own dates.
 */
data class NoteEntry(
    val id: Long,
    val title: String,
    val text: String,
    val textSpans: List<TextSpan>,
    val creationDate: String,
    val modDate: String,
)
