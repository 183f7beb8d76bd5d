/*
 * Translates between adapter positions and androidx selection keys for four kinds of list. A
 * secondary constructor fixes which adapter type is held and stores a kind code, and both getKey
 * and getPosition branch on that code and cast the adapter and the key to match. SCOPE_MAPPED lets
 * the selection library ask for a key or position at any index. The two directions have to agree
 * on the identifying field: the id carried in the key is the only thing getPosition compares.
 */
package app.notes.recycler

import androidx.recyclerview.widget.RecyclerView
import com.gv.notes.backup_restore.ui.SelectionAdapter
import com.gv.notes.notes.ui.NotesAdapter
import com.gv.notes.tasks.ui.TasksAdapter
import app.editor.coroutines.EditorSessionSelectionKey
import notes.model.NoteSelectionKey
import reminders.TaskSelectionKey
import app.di.ListEntry
import androidx.recyclerview.selection.ItemKeyProvider
import app.sessions.ui.SessionsAdapter

/**
 * kind codes are 0 for sessions, 1 for notes, 2 for restore selection and 3 for tasks, and only
 * the matching constructor sets each one.
 */
class AdapterKeyProvider private constructor(val kind: Int, val adapter: RecyclerView.Adapter<*>) : ItemKeyProvider<Any>(SCOPE_MAPPED) {

    constructor(adapter: NotesAdapter) : this(1, adapter)

    constructor(adapter: TasksAdapter) : this(3, adapter)

    constructor(adapter: SelectionAdapter) : this(2, adapter)

    constructor(adapter: SessionsAdapter) : this(0, adapter)

    override fun getKey(position: Int): Any? = when (kind) {
        // getOrNull yields null for a position past the end, so no key is produced there instead
        // of throwing.
        0 -> (adapter as SessionsAdapter).currentList.getOrNull(position)?.let { EditorSessionSelectionKey(it.sessionId) }
        // The empty hash set and the folder and pin flags do not affect the lookup, because
        // getPosition matches on id alone.
        1 -> (adapter as NotesAdapter).peek(position)?.let { NoteSelectionKey(it.id, it.isFolder, it.isPinned, hashSetOf()) }
        // The key here is the adapter's item id, which getPosition reads back through Number.
        2 -> (adapter as SelectionAdapter).getItemId(position)
        else -> (adapter as TasksAdapter).getTaskAt(position)?.let { TaskSelectionKey(it.isPinned, it.reminders.isNotEmpty(), it.id) }
    }

    /**
     * indexOfFirst returns -1 when no item matches, which equals RecyclerView.NO_POSITION, so a
     * key whose item has been removed maps to no position.
     */
    override fun getPosition(key: Any): Int = when (kind) {
        0 -> {
            val sessionKey = key as EditorSessionSelectionKey
            (adapter as SessionsAdapter).currentList.indexOfFirst { it.sessionId == sessionKey.id }
        }
        1 -> {
            val noteKey = key as NoteSelectionKey
            (adapter as NotesAdapter).snapshot().items.indexOfFirst { it.id == noteKey.id }
        }
        2 -> {
            val itemId = (key as Number).toLong()
            (adapter as SelectionAdapter).currentList.indexOfFirst { (it as ListEntry).id == itemId }
        }
        else -> {
            // The else branch also takes any kind other than 0 to 2, which only the TasksAdapter
            // constructor can produce.
            val taskKey = key as TaskSelectionKey
            (adapter as TasksAdapter).currentList.indexOfFirst { it.id == taskKey.taskId }
        }
    }
}
