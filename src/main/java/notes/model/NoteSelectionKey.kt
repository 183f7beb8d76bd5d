package notes.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Selection key of one card in a notes list. The flags let the action bar tell folders and pinned
 * notes apart without reading the notes again; dropShadows is a per-key set that is always created
 * empty.
 */
@Parcelize
data class NoteSelectionKey(
    val id: Long,
    val isFolder: Boolean,
    val isPinned: Boolean,
    val dropShadows: HashSet<Long>,
) : Parcelable
