/*
 * Builds the starting editor state by starting parallel async loads in the caller's scope and
 * merging their results into a copy of the given state. The next-id and back-stack session loads
 * start first. The title and body loaders get those Deferreds and await them only on the paths
 * that need them.
 */
package com.gv.notes.note_editor.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class InitialStateCoroutine(
    private val fetch: FetchInitialState,
    private val editorState: EditorState
) {
    suspend operator fun invoke(scope: CoroutineScope): EditorState {
        val mMaxIDDeferred = scope.async{ NextNoteIdCoroutine(fetch).invoke()}
        val sessionId: Int? = fetch.savedStateHandle["sessionId"]
        // GetOrCreateSessionSuspend is used directly as the async block through a cast to the
        // suspend lambda type.
        val sessionIdDeferred = scope.async(block = GetOrCreateSessionSuspend(sessionId, fetch, null) as suspend CoroutineScope.() -> Int)
        val folderUsedDeferred = scope.async { LoadBackStackCoroutine(sessionId, fetch).invoke(this) }
        val noteId: Long? = fetch.savedStateHandle["noteId"]
        val text: String? = fetch.savedStateHandle["title"]
        val data: String? = fetch.savedStateHandle["text"]
        // On paths without a saved title, the title's backStackId is the next id minus one, for
        // example 42 gives 41.
        val titleDeferred = scope.async {
            LoadNoteSession(sessionId, folderUsedDeferred, mMaxIDDeferred, text, noteId, fetch).invoke()
        }
        val bodyDeferred = scope.async {
            LoadNoteTextCoroutine(sessionId, folderUsedDeferred, mMaxIDDeferred, data, noteId, fetch).invoke()
        }
        // The awaits run inside the copy arguments, and missing isEditor or isNoteHidden arguments
        // become false.
        return editorState.copy(
            sessionId = (sessionIdDeferred.await()),
            isEditor = fetch.savedStateHandle["isEditor"] ?: false,
            noteId = noteId,
            noteTitle = titleDeferred.await(),
            noteText = bodyDeferred.await(),
            folderId = fetch.savedStateHandle["folderId"],
            isNoteHidden = fetch.savedStateHandle["isNoteHidden"] ?: false,
            backStackItemId = mMaxIDDeferred.await(),
        )

    }

}
