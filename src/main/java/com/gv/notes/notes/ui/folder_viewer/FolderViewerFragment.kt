/*
 * Shows the notes of one folder, reusing the shared list behaviour of BaseNotesFragment. The
 * overrides give the base class this screen's views and view model, and supply the two navigation
 * targets it calls. onCreateView builds FolderViewerBinding by looking up each required child view
 * and throws if any is absent. setupAdapter, setupListeners and observeFlows each run the base
 * version first and then add folder-specific wiring. The folder id held by FolderViewerViewModel
 * goes to the editor, the move picker and the rename dialog, and its folderState flow sets the
 * toolbar title.
 */
package com.gv.notes.notes.ui.folder_viewer

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.gv.notes.R
import com.gv.notes.main.ui.custom_views.FloatingActionMode
import com.gv.notes.notes.ui.BaseNotesFragment
import com.gv.notes.notes.ui.NotesViewModel
import com.gv.notes.notes.ui.dialog_fragments.FolderRenamerDF
import com.gv.notes.databinding.ActionBarButtonsBinding
import com.gv.notes.databinding.FolderViewerBinding
import logging.Logger2
import extensions.collectIn
import folders.FolderViewerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import app.bridge.FragmentMenuProvider
import navigation.navigateSafely

class FolderViewerFragment: BaseNotesFragment<FolderViewerBinding>() {

    /**
     * viewModels scopes the view model to this fragment, so it survives view recreation;
     * viewModelWrapper hands the same instance to the base class as a NotesViewModel.
     */
    override val viewModel by viewModels<FolderViewerViewModel>()

    override val viewModelWrapper: NotesViewModel
        get() = viewModel

    /**
     * The text goes to the floating action mode's pin button, not the toolbar; the toolbar title
     * comes from folderState in observeFlows.
     */
    override fun setToolbarTitle(text: String) {
        binding?.actionMode?.setPinButtonText(text)
    }

    /**
     * These getters read through the nullable binding, so each returns null before onCreateView
     * has bound the views, and callers have to handle that.
     */
    override val fab: FloatingActionButton?
        get() = binding?.fab

    override val container: LinearLayout?
        get() = binding?.llBottomActionContainer

    override val actionMode: FloatingActionMode?
        get() = binding?.actionMode

    override val recyclerView: RecyclerView?
        get() = binding?.recyclerView

    override val searchInput: EditText?
        get() = binding?.editSearch

    override fun navigateToEditor() {
        // Passes isEditor false together with the current folder id and the hidden flag to the
        // editor destination.
        findNavController().navigate(R.id.action_folder_viewer_fragment_to_note_editor_fragment, bundleOf(Pair("isEditor", false), Pair("folderId", viewModel.folderId), Pair("isNoteHidden", isHiddenNote)), null)
    }

    override fun navigateToMoveDestination() {
        // Returns without navigating when there is no selection tracker or no current destination.
        val tracker = selectionTracker ?: return
        val destination = findNavController().currentDestination ?: return
        // A null route falls back to displayName, and the trimmed result is sent as "destination".
        val route = destination.route ?: destination.displayName
        val destinationName = route.trim()
        val selection = tracker.selection
        // Collects the selected keys' ids in the selection's iteration order; each index maps the
        // whole selection again and takes that element, so a selection of keys with ids 5 and 9
        // gives [5, 9].
        val selectedIds = LongArray(selection.size()) { index -> selection.map { key -> key }[index].id }
        findNavController().navigateSafely(R.id.move_destination_picker_fragment, bundleOf(Pair("destination", destinationName), Pair("showBackButton", true), Pair("isHiddenNote", isHiddenNote), Pair("selectedItemsIds", selectedIds), Pair("folderId", viewModel.folderId)))
    }

    // Lets the toolbar title wrap onto two centered lines.
    private fun centerToolbarTitle(toolbar: MaterialToolbar) {
        val childCount = toolbar.childCount
        for (index in 0..childCount) {
            val child = toolbar.getChildAt(index)
            // Only TextView children are restyled; any other toolbar children are left as they
            // are.
            if (child is TextView) {
                child.gravity = Gravity.CENTER
                child.setSingleLine(false)
                child.maxLines = 2
                // Auto-sizing exists from API 26 on.
                if (Build.VERSION.SDK_INT >= 26) {
                    child.setAutoSizeTextTypeWithDefaults(TextView.AUTO_SIZE_TEXT_TYPE_UNIFORM)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each required child is looked up in turn, and missingId is set before every lookup; a
        // null result leaves the run block, and the exception below then names that id. Two of the
        // lookups only check that the view exists and are not stored in the binding.
        val view = inflater.inflate(2131492926, container, false)
        var missingId = 2131296581
        run bind@{
            val editSearch = ViewBindings.findChildViewById<EditText>(view, missingId) ?: return@bind
            missingId = 2131296589
            val fab = ViewBindings.findChildViewById<FloatingActionButton>(view, missingId) ?: return@bind
            missingId = 2131296594
            val actionMode = ViewBindings.findChildViewById<FloatingActionMode>(view, missingId) ?: return@bind
            missingId = 2131296595
            val checkItemView = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind
            val checkItem = ActionBarButtonsBinding.bind(checkItemView)
            missingId = 2131296714
            ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@bind
            missingId = 2131296742
            val llBottomActionContainer = ViewBindings.findChildViewById<LinearLayout>(view, missingId) ?: return@bind
            missingId = 2131296908
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@bind
            missingId = 2131297046
            val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, missingId) ?: return@bind
            missingId = 2131297088
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@bind
            // The binding is assigned before root is returned, so the base class's view getters
            // work from here on.
            val root = view as RelativeLayout
            binding = FolderViewerBinding(root, editSearch, fab, actionMode, checkItem, llBottomActionContainer, recyclerView, toolbar)
            return root
        }
        // Reached only when one of the lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun setupAdapter() {
        // The flag is set before super.setupAdapter runs, and it is false when there are no
        // arguments or the key is absent.
        isHiddenNote = arguments?.getBoolean("isFolderHidden") ?: false
        super.setupAdapter()
        // setNavigationOnClickListener replaces any earlier listener, so repeated setup calls
        // leave only one handler.
        binding?.toolbar?.setNavigationOnClickListener { navigateToEditor() }
    }

    override fun setupListeners() {
        super.setupListeners()
        // Added once per view here: the list actions run setupAdapter again, which would stack it.
        binding?.toolbar?.addMenuProvider(FragmentMenuProvider(this, 4), viewLifecycleOwner)
        val clickListener = { _: View ->
            navigateToEditor()
        }
        // Hides the clicked button's parent rather than the button itself; if the parent is not a
        // View, nothing happens.
        val dismissListener = { view: View ->
            (view.parent as? View)?.visibility = View.GONE
        }
        // A tap on the toolbar opens the editor, and a long press opens the rename dialog.
        binding?.toolbar?.setOnClickListener { navigateToEditor() }
        // The dialog receives the folder id and the toolbar's current title text, which is null
        // when no title is set.
        binding?.toolbar?.setOnLongClickListener { toolbar ->
            // Renames the folder: the dialog shares this screen's editor view model as its parent.
            FolderRenamerDF().apply { arguments = bundleOf("id" to this@FolderViewerFragment.viewModel.folderId, "title" to (toolbar as MaterialToolbar).title?.toString()) }.show(childFragmentManager, null)
            // Returning true consumes the long press.
            true
        }
        binding?.checkItem?.let { checkItem ->
            checkItem.primaryButton.setOnClickListener(clickListener)
            checkItem.secondaryButton.setOnClickListener(dismissListener)
        }
    }

    override fun observeFlows(scope: CoroutineScope) {
        super.observeFlows(scope)
        // Null states are skipped. centerToolbarTitle runs after the title is set, because the
        // toolbar adds its title TextView only once it has a title.
        viewModel.folderState.filterNotNull().collectIn(scope) { state ->
            binding?.toolbar?.let { toolbar ->
                toolbar.title = state.folderName
                centerToolbarTitle(toolbar)
            }
        }
        // On true, the whole list is rebound; false emissions are ignored.
        Logger2.pinnedState.collectIn(scope) { pinned ->
            if (pinned) {
                binding?.recyclerView?.adapter?.notifyDataSetChanged()
            }
        }
    }
}
