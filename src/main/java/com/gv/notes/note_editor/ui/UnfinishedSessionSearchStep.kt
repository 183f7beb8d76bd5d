/*
 * Searches for an unfinished editing session of the note, unless the auto-search preference is
 * turned off, but first waits for the back stack cleaner work to finish. A found session whose
 * saved title, text and spans equal the current editor content only has its cleanup scheduled.
 * Otherwise UpdateMenuItemsCoroutine is launched with that session.
 */
package com.gv.notes.note_editor.ui

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class UnfinishedSessionSearchStep(
    private val viewModel: NoteEditorViewModel,
    private val excludedSessionId: Int,
    private val noteId: Long
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if(!viewModel.getEditorPrefs().getBoolean("noteEditorAutoSearchForUnfinishedSession", true)) {
            return
        }
        // wait until the back stack cleaner has finished its work
        val cleanerJobRef = Ref.ObjectRef<Job?>()
        // The collector cancels whatever job this reference holds, so the launched job ends by
        // cancelling itself once all cleaner work is finished.
        cleanerJobRef.element = scope.launch {
            BackStackCleanerStep(viewModel, cleanerJobRef).run()
        }
        // Suspends here until that self-cancellation completes, so the session lookup never runs
        // while the cleaner is still working.
        cleanerJobRef.element?.join()
        val sessionId: Int? = viewModel.getAppSettings().findUnfinishedSessionId(excludedSessionId, noteId)
        sessionId?.let {
            val existingSession = viewModel.getAppSettings().loadExistingSession(it)
            val titleBackStackItem = existingSession.titleBackStackItem
            val textBackStackItem = existingSession.textBackStackItem
            if(titleBackStackItem?.text == viewModel.getCurrentTitleState().text) {
                if(textBackStackItem?.text == viewModel.getCurrentNote().text
                    && textBackStackItem.spans == viewModel.getCurrentNote().spans) {
                    // the unfinished session holds nothing new
                    viewModel.scheduleBackStackCleanup(existingSession.sessionId)
                    return
                }
            }
            // Reached when the saved title or text differs from the current content, so the
            // existing session is handed to the menu update.
            viewModel.launch {
                UpdateMenuItemsCoroutine(viewModel, true,
                    existingSession).invoke()
            }
        }
    }
}
