/*
 * Stamps the session's TITLE back stack item with noteId; does nothing when no item is found.
 */
package app.editor.coroutines

import app.notes.dao.BlockType as BackStackItemType

suspend fun BackStackRepository.saveTitleIndex(sessionId: Int, noteId: Long) {
    dao.queryBackStack(
        sessionId = sessionId,
        type = BackStackItemType.TITLE
    )?.let {
        dao.saveBackStackItem(it.copy(noteId = noteId))
    }
}
