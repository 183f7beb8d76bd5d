package app.di

import com.gv.notes.notes.data.TextSpan

/** A note of a backup file, as shown in the restore preview and imported from it. */
data class NoteEntry(
    override val id: Long,
    override val title: String,
    override val text: String,
    val textSpans: List<TextSpan>,
    val creationDate: String,
    val modDate: String
) : ListEntry() {
    override fun extra(): List<TextSpan> = textSpans
}
