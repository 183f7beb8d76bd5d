package folders

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.filter
import com.gv.notes.notes.data.database.Note
import com.gv.notes.notes.ui.NotesViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The open folder: its name for the toolbar, and its notes.
 */
data class FolderState(val folderName: String)

/**
 * View model of one folder's list. The folder id comes from the navigation arguments, as "id"
 * when a folder card is opened and as "folderId" when the hidden notes open a folder.
 */
class FolderViewerViewModel(
    app: Application, savedStateHandle: SavedStateHandle,
) : NotesViewModel(app, savedStateHandle) {

    val folderId: Long = savedStateHandle.get<Long>("id") ?: savedStateHandle.get<Long>("folderId") ?: -1L

    /**
     * Null until the folder is read, and for a folder that no longer exists. The folders flow runs
     * again on each change of Notes, so a rename shows at once.
     */
    val folderState: StateFlow<FolderState?> =
        repository.dao.getFolders()
            .map { folders -> folders.firstOrNull { it.id == folderId }?.let { FolderState(it.title) } }
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    override fun getTabs(): Map<String, *>? = null

    /**
     * The folder's notes, pinned first, read again on each change of Notes, which the folders flow
     * reports, so a note moved out or in shows at once.
     */
    override fun getNavigator(): Flow<PagingData<Note>> = repository.dao.getFolders().map {
        val notes = repository.getNotesInFolder(folderId)
            .filter { !it.isRemoved }
            .sortedByDescending { it.isPinned }
        PagingData.from(notes)
    }

    /**
     * The folder's notes whose title or text matches searchText, a LIKE pattern with % wildcards.
     */
    override fun getNotesFlow(searchText: String): Flow<PagingData<Note>> {
        val needle = searchText.trim('%').lowercase()
        return getNavigator().map { page ->
            page.filter { it.title.lowercase().contains(needle) || it.text.lowercase().contains(needle) }
        }
    }
}
