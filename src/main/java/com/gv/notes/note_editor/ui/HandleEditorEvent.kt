/*
 * Dispatches each NoteEditorAction. Most branches run an EditorAction reducer through
 * viewModel.applyStateUpdate, and the edit branches then push the returned state or launch a keyed
 * coroutine that saves the back stack entry. Lifecycle actions discard, save or close the note and
 * may emit a navigate-back event. ACTION_INIT loads the initial state and, only on a first start,
 * seeds the back stacks in finishStateUpdate. The function returns whatever the chosen branch
 * yields, and Unit for unmatched actions.
 */
package com.gv.notes.note_editor.ui

import jobs.JobKey
import events.EditorResetEvent
import jobs.launchWithKey
import kotlinx.coroutines.launch

suspend fun HandleEditorEvent(
    viewModel: NoteEditorViewModel,
    event: NoteEditorAction,
): Any {
    return when (event) {
        is LoadSession -> viewModel.applyStateUpdate(LoadSession2(event.existingSession))
        is AddSpanToText -> {
            // The state returned by the reducer is pushed with pushTextState, the same call
            // finishStateUpdate uses for the loaded state.
            val cursorPosition = viewModel.applyStateUpdate(
                AddSpanToText(event.span, event.cursorPosition, viewModel.isTitleFocused.value, viewModel.canUndo.value)
            )

            viewModel.pushTextState(cursorPosition)
        }
        is ReverseTaskSpanState -> {
            val cursorPosition = viewModel.applyStateUpdate(
                ReverseTaskSpanState(
                    event.text,
                    event.startPos,
                    event.endPos,
                    event.currentCursorPosition
                )
            )

            viewModel.pushTextState(cursorPosition)
        }
        is SetEditorStateAndNoteId -> {
            viewModel.applyStateUpdate(
                SetEditorStateAndNoteId(
                    viewModel.savedStateHandle,
                    event.isEditor,
                    event.noteId
                )
            )
        }
        // The session note is removed before the navigate-back event is emitted.
        NoteEditorActionSingletons.ACTION_DISCARD -> {
            viewModel.removeSessionNote()
            viewModel.emitNavigateBack()
        }
        NoteEditorActionSingletons.ACTION_CLOSE -> {
            viewModel.saveOrClose()
        }
        is AddTextToBackStack -> {
            val currentNote = viewModel.uiStateFlow.value

            // The ids marked for deletion are read before the update runs and are handed to the
            // save coroutine along with the new state.
            val affectedIds = currentNote.textBackStackItemsToDelete
            val newState = viewModel.applyStateUpdate(
                UpdateNoteText(viewModel.savedStateHandle, event.text, event.spans.toMutableList(), event.positions, event.cursorPosition)
            )

            // Text and title saves run under separate job keys, textBackStack and titleBackStack.
            launchWithKey(viewModel,
                JobKey("textBackStack"), SaveNoteTextCoroutine(newState, viewModel, event.positions, affectedIds)
            )
        }
        is AddTitleToBackStack -> {
            val currentNote = viewModel.uiStateFlow.value
            val affectedIds = currentNote.titleBackStackItemsToDelete
            val newState = viewModel.applyStateUpdate(
                UpdateNoteTitle(viewModel.savedStateHandle, event.text, event.cursorPosition)
            )

            launchWithKey(viewModel, JobKey("titleBackStack"), UpdateNoteStateCoroutine(newState, viewModel, affectedIds))
        }
        NoteEditorActionSingletons.ACTION_INIT -> {
            // A saved-state handle without a sessionId key marks a first start; it is checked
            // before the initial state is fetched.
            val firstStart = !viewModel.savedStateHandle.contains("sessionId")

            val finalState = viewModel.applyStateUpdate(
                FetchInitialState(
                    viewModel.savedStateHandle,
                    viewModel.getNoteRepository(),
                    viewModel.getAppSettings()
                )
            )


            finishStateUpdate(viewModel, finalState, firstStart)
        }
        NoteEditorActionSingletons.ACTION_RESET -> {

            // The saved note id is removed and the note deleted in a launched coroutine, so the
            // suspend-query update and the EditorResetEvent do not wait for them.
            viewModel.launch {
                viewModel.savedStateHandle.remove<Long>(
                    "currentNoteId_key"
                )
                viewModel.uiState.value.noteId?.let { viewModel.getNoteRepository().deleteNotesByIds(hashSetOf(it)) }
            }
            viewModel.applyStateUpdate(SuspendQueryAction.INSTANCE)

            viewModel.eventChannel.trySend(EditorResetEvent)
        }
        is MoveThroughTextBackStack -> {
            viewModel.applyStateUpdate(MoveThroughTextBackStack2(viewModel.savedStateHandle, viewModel.getAppSettings(), event.isMovingUp))
        }
        is MoveThroughTitleBackStack -> {
            viewModel.applyStateUpdate(MoveThroughTitleBackStack(viewModel.savedStateHandle, viewModel.getAppSettings(), event.isMovingUp))
        }
        NoteEditorActionSingletons.ACTION_SAVE -> {
            viewModel.saveNoteIfChanged()
        }
        NoteEditorActionSingletons.ACTION_SAVE_AND_CLOSE -> {
            viewModel.saveNoteIfChanged()
            viewModel.emitNavigateBack()
        }
        else -> Unit
    }
}

/**
 * Stores both back stack indices in saved state on every call. On a first start it also keeps
 * copies of the loaded title and text as savedTitle and savedText, records the loaded state as the
 * first back stack entry for text and title, and starts UnfinishedSessionSearchStep when the note
 * has an id.
 */
private suspend fun finishStateUpdate(viewModel: NoteEditorViewModel, finalState: EditorState, firstStart: Boolean) {
    viewModel.savedStateHandle["titleBackStackIndex"] = finalState.noteTitle.backStackIndex
    viewModel.savedStateHandle["textBackStackIndex"] = finalState.noteText.backStackIndex

    // On a restore the indices are all that is updated.
    if (!firstStart) {
        return
    }
    viewModel.savedTitle = finalState.noteTitle.copy()
    viewModel.savedText = finalState.noteText.copy()

    // on the first start the loaded state becomes the initial back stack state
    viewModel.pushTextState(finalState)
    launchWithKey(viewModel,
        JobKey("titleBackStack"), UpdateNoteStateCoroutine(finalState, viewModel, emptyList())
    )

    val noteId = finalState.noteId

    if (noteId != null) {
        viewModel.launch {
            UnfinishedSessionSearchStep(viewModel, finalState.sessionId, noteId).invoke(this)
        }
    }
}
