/*
 * Adapts one upstream flow for several consumers: kind selects how each value is cast, unwrapped,
 * filtered or regrouped before it goes to downstream. Every branch casts unchecked, so a value of
 * the wrong type for the chosen kind throws ClassCastException, and any kind without its own
 * branch is handled as a String.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package app.flow

import app.editor.coroutines.BackStackEditorSession
import androidx.datastore.core.Data
import androidx.datastore.core.Final
import androidx.datastore.core.ReadException
import androidx.paging.MulticastedPagingData
import app.notes.dao.BlockType
import app.notes.dao.NoteEditorBackStackItem
import com.gv.notes.notes.data.database.Note
import com.gv.notes.note_editor.ui.EditorState
import kotlinx.coroutines.flow.FlowCollector

class TransformingCollector(val downstream: FlowCollector<Any?>, val kind: Int) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Only Data passes its value on; the read-failure and final states rethrow their
                // stored exception, so collection fails.
                val state = value as androidx.datastore.core.State<*>
                downstream.emit(
                    when (state) {
                        is ReadException<*> -> throw state.readException
                        is Final<*> -> throw state.finalException
                        is Data<*> -> state.value
                        else -> error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    }
                )
            }

            1 -> {
                downstream.emit((value as List<*>).map { it as Note })
            }

            3 -> {
                if (value != null) downstream.emit(value)
            }

            4 -> {
                downstream.emit((value as MulticastedPagingData<*>).asPagingData())
            }

            5 -> {
                val second = (value as Pair<*, *>).second
                // The pair's first element is ignored, and a null second emits nothing.
                if (second != null) downstream.emit(second)
            }

            6 -> {
                // Collapses each run of items sharing a session id into one session entry
                val list = value as List<NoteEditorBackStackItem>
                val sessions = ArrayList<BackStackEditorSession>()
                var prev: NoteEditorBackStackItem? = null
                // Emits one entry per run of adjacent equal session ids, built from the run's last
                // item: ids [1, 1, 2] yield entries from the second and third items, but [1, 2, 1]
                // yields three.
                for (it in list) { prev.let { p ->
                        if (p == null) prev = it else {
                            if (p.sessionId != it.sessionId) sessions.add(p.toSession(list))
                            prev = it
                        }
                    }
                }
                // Flushes the final run; an empty list emits an empty session list.
                prev?.let { sessions.add(it.toSession(list)) }
                downstream.emit(sessions)
            }

            9 -> {
                if ((value as EditorState).sessionId != -1) downstream.emit(value)
            }

            else -> {
                // Whitespace-only strings count as blank and are dropped too.
                if (!(value as String).isBlank()) downstream.emit(value)
            }
        }
    }

    // Pairs a title or text item with the last item of the other kind in its session
    private fun NoteEditorBackStackItem.toSession(list: List<NoteEditorBackStackItem>): BackStackEditorSession {
        // This when has no else branch, so it must cover every BlockType.
        val isText = when (type) {
            BlockType.TITLE -> false
            BlockType.TEXT -> true
        }
        val ownText = text.takeIf { !it.isBlank() }?.take(200)
        // Searches the whole list rather than the current run, so a matching item anywhere for
        // this session is used.
        val opposite = list.lastOrNull { it.sessionId == sessionId && it.type == if (isText) BlockType.TITLE else BlockType.TEXT }
        val oppositeText = opposite?.text?.takeIf { !it.isBlank() }?.take(200)
        // The title's index comes first and the text item's index second, with 0L for a missing
        // side; the text prefers the title's non-blank text, cut to 200 characters, and spans
        // always come from the text item.
        return BackStackEditorSession(sessionId, if (isText) opposite?.index ?: 0L else index, if (isText)
            index else opposite?.index ?: 0L, if (isText) oppositeText ?: (ownText ?: "") else ownText ?: (oppositeText
                ?: ""), if (isText) spans else opposite?.spans)
    }
}
