/*
 * Builds the note editor's toolbar menu from the item list in the view model's backStackState and
 * handles clicks on those items. onCreateMenu clears the menu and rebuilds it on every call. It
 * adds each visible, enabled item, then adjusts group visibility, item 1's visibility and icon,
 * and item 7's title from the focus of the two text fields, the read-only flag and the lock state.
 * onMenuItemSelected maps each item id to one action: toggling views, copying or sharing the note,
 * sending actions to viewModel.actionChannel, navigating, or flipping a preference. Several
 * branches cast uiStateFlow.value to EditorState, so they need the editor to be in that state.
 */
package com.gv.notes.note_editor.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.navigation.fragment.findNavController
import app.editor.hideKeyboard
import app.utils.getDrawableCompat
import navigation.navigateSafely
import app.utils.showAlertDialog
import com.google.android.material.snackbar.Snackbar
import com.gv.notes.R
import com.gv.notes.settings.data.NoteEditorMenuItem

/**
 * All state is read from and written to this fragment and its viewModel; the provider keeps no
 * state of its own.
 */
class NoteEditorMenuProvider(val fragment: NoteEditorFragment) : MenuProvider {
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        val isFocused =
            fragment.binding?.textEditText?.isFocused == true || fragment.binding?.titleEditText?.isFocused == true
        // Clearing first keeps repeated calls, such as the one triggered by invalidateMenu in the
        // read-only branch, from adding duplicate items.
        menu.clear()

        val items = fragment.viewModel.backStackState.value
        // The order value is the position among the filtered items, not in the full list. For
        // example, with [A hidden, B, C], B gets order 0 and C gets order 1.
        for ((id, menuItem) in items.filter { it.isVisible && it.isEnabled }.withIndex()) {
            menu.add(
                menuItem.groupId,
                menuItem.id,
                id,
                NoteEditorMenuItem.Companion.getTitleResId(menuItem.titleKey)
            ).setIcon(NoteEditorMenuItem.Companion.getIconResId(menuItem.iconKey))
                .setShowAsActionFlags(menuItem.showAsAction)
                .setIntent(menuItem.dataIntent)
        }

        // Group 51 shows only when the fragment is locked and neither the title nor the text field
        // has focus.
        menu.setGroupVisible(51, fragment.isLocked && !isFocused)
        // Group 52 shows only while a field has focus and the note is editable.
        menu.setGroupVisible(52, !fragment.viewModel.isReadOnly && isFocused)


        // Item 1 is hidden only in the one case of an editable note with a focused field.
        menu.findItem(1)?.isVisible =
            fragment.viewModel.isReadOnly || !isFocused

        menu.findItem(1)?.setIcon(
            if (fragment.viewModel.isReadOnly)
                getDrawableCompat(fragment, R.drawable.read_only_off)
            else getDrawableCompat(fragment, R.drawable.read_only_on)
        )

        // The cast requires the current state to be an EditorState; the title is rewritten only
        // while locked.
        if (fragment.isLocked) {
            menu.findItem(7)?.title =
                fragment.getString(
                    if ((fragment.viewModel.uiStateFlow.value as EditorState).isNoteHidden) R.string.unhide
                    else R.string.hide
                )
        }


    }

    /**
     * Every path, including ids not listed below, returns true, so the click is always reported as
     * handled.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        // Each item is matched both by its menu id and by its layout id.
        when (menuItem.itemId) {
            // If the title field is focused, the keyboard is hidden first. Any visibility other
            // than GONE, including INVISIBLE, becomes GONE.
            0, 2131296354 -> {
                fragment.binding?.titleEditText?.let { titleEditText ->
                    if (titleEditText.isFocused()) {
                        fragment.binding?.let { titleEditText.hideKeyboard() }
                    }

                    fragment.binding?.titleEditText?.visibility =
                        if (fragment.binding?.titleEditText?.visibility == View.GONE) View.VISIBLE else View.GONE
                }
            }

            // Does nothing when the binding is null, for example after the view is destroyed.
            8, 2131296343 -> {
                fragment.binding?.textStyleBinding?.styleCard?.let {
                    it.visibility = if (it.visibility == View.GONE) View.VISIBLE else View.GONE
                }
            }

            9, 2131296339 -> {
                val clipboard =
                    fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

                // The clip carries the current note text as plain text under the label "text".
                clipboard.setPrimaryClip(
                    ClipData.newPlainText(
                        "text",
                        fragment.currentNote.text
                    )
                )
            }

            10, 2131296359 -> {
                // The subject comes from the title in the editor state and the body from
                // currentNote.
                val sharingIntent = Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(
                        Intent.EXTRA_SUBJECT,
                        (fragment.viewModel.uiStateFlow.value as EditorState).noteTitle.text
                    )
                    .putExtra(Intent.EXTRA_TEXT, fragment.currentNote.text)
                // The chooser is created with a null title.
                fragment.startActivity(Intent.createChooser(sharingIntent, null))
            }

            // trySend does not suspend, and its result is not checked here.
            5, 2131296340 -> fragment.viewModel.actionChannel.trySend(NoteEditorActionSingletons.ACTION_DISCARD)

            7, 2131296345 -> {
                fragment.viewModel.actionChannel.trySend(NoteEditorActionSingletons.ACTION_RESET)
            }

            // The new flag is stored in savedStateHandle so it can be restored. invalidateMenu
            // then reruns onCreateMenu, which updates item 1's icon and the visibility of group
            // 52.
            1, 2131296357 -> {
                fragment.viewModel.isReadOnly = !fragment.viewModel.isReadOnly
                fragment.viewModel.savedStateHandle["isInReadOnlyMode"] = fragment.viewModel.isReadOnly
                fragment.binding?.toolbar?.invalidateMenu()
                fragment.updateEditorEditability()
            }

            // The text field wins when it has focus; the early return stops a second message for
            // the title. If neither field is focused, nothing is sent.
            2, 2131296328 -> {
                fragment.binding?.textEditText?.let {
                    if (it.isFocused) {
                        fragment.viewModel.actionChannel.trySend(MoveThroughTextBackStack(true))
                        return true
                    }
                }
                fragment.binding?.titleEditText?.let { title ->
                    if (title.isFocused) {
                        fragment.viewModel.actionChannel.trySend(MoveThroughTitleBackStack(true))
                    }
                }
            }

            // Same focus rules as the branch above, sending false instead of true.
            3, 2131296344 -> {
                fragment.binding?.textEditText?.let {
                    if (it.isFocused) {
                        fragment.viewModel.actionChannel.trySend(MoveThroughTextBackStack(false))
                        return true
                    }
                }
                fragment.binding?.titleEditText?.let {
                    if (it.isFocused) {
                        fragment.viewModel.actionChannel.trySend(MoveThroughTitleBackStack(false))
                    }
                }
            }

            4, 2131296342 -> {
                // Focus is cleared before the save action is queued.
                fragment.clearEditorFocus()
                fragment.viewModel.actionChannel.trySend(NoteEditorActionSingletons.ACTION_SAVE)
            }

            13, 2131296356 -> {
                val navController =
                    fragment.findNavController()
                val editorState = fragment.viewModel.uiStateFlow.value as EditorState
                // The current session id is passed on so the destination can exclude it.
                val excludedSessionId = editorState.sessionId

                navController.navigate(
                    R.id.sessions_collab,
                    bundleOf(
                        "excludedSessionId" to excludedSessionId
                    )
                )
            }

            12, 2131296347 -> {
                // Runs only while the fragment has a view; the window flag is added or cleared
                // while the snackbar message is being chosen.
                fragment.view?.run {
                    fragment.keepScreenOn = !fragment.keepScreenOn
                    Snackbar.make(
                        this,
                        if (fragment.keepScreenOn) {
                            fragment.activity?.window?.addFlags(FLAG_KEEP_SCREEN_ON)
                            fragment.getString(R.string.screen_on)
                        } else {
                            fragment.activity?.window?.clearFlags(FLAG_KEEP_SCREEN_ON)
                            fragment.getString(R.string.screen_off)
                        },
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }

            11, 2131296362 -> {
                val viewModel = fragment.viewModel
                // The stored boolean is inverted. Because the default is false, the first click
                // stores true.
                val showTextStyleToolbar =
                    !fragment.viewModel.preferences.getBoolean("textStyleToolbar", false)
                viewModel.preferences.edit {
                    putBoolean("textStyleToolbar", showTextStyleToolbar)
                }
            }

            // Positive and negative both forward this same menu item to onMenuDialogOption, with
            // true or false; the neutral button only closes the dialog.
            14, 2131296355 -> {
                fragment.context?.let { context ->
                    val title = fragment.getString(2131952208)
                    context.showAlertDialog(
                        title,
                        message = fragment.getString(2131952207),
                        positiveText = fragment.getString(2131951857),
                        positiveAction = { fragment.onMenuDialogOption(menuItem, true) },
                        negativeText = fragment.getString(2131951959),
                        negativeAction = { fragment.onMenuDialogOption(menuItem, false) },
                        neutralText = fragment.getString(2131951853),
                        neutralAction = { }
                    )
                }
            }

            6, 2131296353 -> {
                val editorState =
                    fragment.viewModel.uiStateFlow.value as EditorState

                // Nothing happens for a note with no id. showBackButton is true only when folderId
                // is set, and selectedItemsIds holds just this note's id.
                editorState.noteId?.let { noteId ->
                    val navController =
                        fragment.findNavController()

                    val bundle =
                        bundleOf(
                            "showBackButton" to (editorState.folderId != null),
                            "isHiddenNote" to editorState.isNoteHidden,
                            "selectedItemsIds" to longArrayOf(noteId)
                        )

                    navController.navigateSafely(R.id.navigation_dialog, bundle)
                }
            }
        }

        return true
    }
    /**
     * Empty: all menu state is set in onCreateMenu.
     */
    override fun onPrepareMenu(menu: Menu) {

    }

    override fun onMenuClosed(menu: Menu) {
    }

}
