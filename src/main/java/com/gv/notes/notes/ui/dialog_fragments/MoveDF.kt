/*
 * Presents a bottom sheet for moving the selected items into a folder. The notes state of the
 * activity-scoped list view model fills the adapter. Tapping a folder passes the selected ids and
 * that folder's id to moveNotes and closes the sheet. The back card instead moves them with a null
 * folder. The new-folder card navigates to a folder creation dialog and forwards the hidden flag,
 * the destination and an optional folder id from this sheet's arguments.
 */
package com.gv.notes.notes.ui.dialog_fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.gv.notes.R
import com.gv.notes.notes.data.database.Note
import com.gv.notes.databinding.FragmentMoveBinding
import app.notes.recycler.GridItemDecoration
import extensions.collectLatestIn
import app.noteslist.NotesListViewModel

class MoveDF : BottomSheetDialogFragment() {

    private var binding: FragmentMoveBinding? = null
    /**
     * A new adapter is created in every onViewCreated and cleared in onDestroyView, so it lives
     * only as long as the view.
     */
    var adapter: NoteListAdapter? = null
    val viewModel: NotesListViewModel by activityViewModels()
    var notes = listOf<Note>()
    /** The sheet lists folders only. */
    val showFolders = true
    private val hiddenNote: Boolean by lazy { arguments?.getBoolean("isHiddenNote") ?: false }
    private val showBackButton: Boolean by lazy { arguments?.getBoolean("showBackButton") ?: false }
    /**
     * When these ids are absent, tapping a folder or the back card does nothing: the sheet neither
     * moves anything nor dismisses.
     */
    val selectedItemIds: LongArray? by lazy {
        arguments?.getLongArray("selectedItemsIds")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The sheet container is looked up when the dialog is shown, after its views exist. It is
        // then set fully expanded with dragging turned off.
        dialog.setOnShowListener { dialog_ ->
            val bsd = dialog_ as? BottomSheetDialog
            bsd?.apply {
                val parentLayout =
                    findViewById<FrameLayout?>(com.google.android.material.R.id.design_bottom_sheet)
                parentLayout?.let { bottomSheet ->
                    BottomSheetBehavior.from(bottomSheet).apply {
                        state = BottomSheetBehavior.STATE_EXPANDED
                        behavior.isDraggable = false
                    }
                }
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMoveBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = NoteListAdapter { folder ->
            selectedItemIds?.toHashSet()?.let {
                viewModel.moveNotes(it, folder.id)
                dismiss()
            }
        }

        binding!!.notesList.adapter = adapter
        binding!!.notesList.addItemDecoration(GridItemDecoration())
        binding!!.backCV.isVisible = showBackButton
        binding!!.titleText.text = getString(R.string.move_notes_title)

        // Each emission replaces the whole list and redraws every row. Collection is tied to the
        // view lifecycle, so it stops when the view is destroyed.
        viewModel.notesState.collectLatestIn(viewLifecycleOwner) { folders ->
            notes = folders
            adapter?.notes = folders
            adapter?.notifyDataSetChanged()
        }

        binding!!.newFolderCard.setOnClickListener {
            val destination = arguments?.getString("destination")
            // The folder id is forwarded only when the caller supplied one
            val folderId = if (arguments?.containsKey("folderId") == true) {
                Pair("folderId", arguments?.getLong("folderId"))
            } else {
                // When the caller supplied no id, a placeholder entry keyed "null" is added
                // instead, so the navigation bundle holds no "folderId" key.
                Pair("null", null)
            }
            findNavController().navigate(
                R.id.createFolderDF,
                bundleOf(
                    Pair("destination", destination),
                    Pair("isHiddenFolder", hiddenNote),
                    folderId
                ),
                null
            )
        }

        binding!!.backCV.setOnClickListener {
            selectedItemIds?.toHashSet()?.let {
                // The selected ids are moved with a null target folder.
                viewModel.moveNotes(it, null)
                dismiss()
            }
        }
    }

}
