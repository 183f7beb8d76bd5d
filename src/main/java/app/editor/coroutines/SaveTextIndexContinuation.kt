/*
 * Stamps the session's TEXT back stack item with noteId; does nothing when no item is found.
 */
package app.editor.coroutines

import app.notes.dao.BlockType as BackStackItemType

suspend fun BackStackRepository.saveTextIndex(sessionId: Int, noteId: Long) {
    dao.queryBackStack(
        sessionId = sessionId,
        type = BackStackItemType.TEXT
    )?.let {
        dao.saveBackStackItem(it.copy(noteId = noteId))
    }
}
