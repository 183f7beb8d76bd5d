/*
 * Runs the trash screen as a BaseNotesFragment on TrashNotesBinding, with no floating action
 * button. The layout has no FAB to find, so the fab getter returns null. setupAdapter attaches the
 * toolbar and check-bar listeners and changes the action mode to show only the restore button. A
 * click on a note toggles its selection instead of opening it. As in the hidden screen, the view
 * getters read through binding and yield null when it is null.
 */
package com.gv.notes.notes.ui.trash_notes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.gv.notes.main.ui.custom_views.FloatingActionMode
import com.gv.notes.notes.data.database.Note
import com.gv.notes.notes.ui.BaseNotesFragment
import com.gv.notes.notes.ui.NotesViewModel
import app.main.ui.DismissClickListener
import com.gv.notes.databinding.ActionBarButtonsBinding
import com.gv.notes.databinding.TrashNotesBinding
import app.ellatro.TrashClickListener
import app.ellatro.ToolbarStateUpdater
import app.ellatro.EllaTroViewModel
import notes.model.NoteSelectionKey
import viewmodel.BaseViewModel
import androidx.viewbinding.ViewBindings
import logging.Logger2
import extensions.collectIn
import kotlinx.coroutines.CoroutineScope

class EllaTroFragment : BaseNotesFragment<TrashNotesBinding>() {

    /**
     * Created lazily by viewModels(); the same instance is also returned as baseViewModel and
     * viewModelWrapper.
     */
    override val viewModel: EllaTroViewModel by viewModels()

    override val isHiddenMode: Boolean
        get() = false

    override fun updatePinButtonText(text: String) {
        binding?.floatingActionMode?.setPinButtonText(text)
    }

    override fun observeFlows(scope: CoroutineScope) {
        super.observeFlows(scope)

        // Runs in addition to the base collections and stops with the scope.
        Logger2.fabVisibility.collectIn(scope, action = ToolbarStateUpdater(this))
    }

    val baseViewModel: BaseViewModel
        get() = viewModel

    /**
     * Unlike the hidden screen, the check-bar listeners are attached here, so they are set again
     * each time setupAdapter runs.
     */
    override fun setupAdapter() {
        super.setupAdapter()
        binding?.toolbar?.setNavigationOnClickListener(TrashClickListener(this, 0))

        binding?.checkBar?.let { checkBar ->
            (checkBar.primaryButton as ImageButton).setOnClickListener(TrashClickListener(this, 1))
            (checkBar.secondaryButton as ImageButton).setOnClickListener(DismissClickListener(3))
        }

        // Because this runs inside setupAdapter, the button visibility is applied again on every
        // run.
        binding?.floatingActionMode?.apply {
            // isVisible = false sets the view to GONE, so it takes no layout space.
            getPinButton().isVisible = false
            getMoveButton().isVisible = false
            getHideButton().isVisible = false
            getRestoreButton().isVisible = true
            // The restore button's listener shares TrashClickListener, distinguished by index 2.
            getRestoreButton().setOnClickListener(TrashClickListener(this@EllaTroFragment, 2))
        }
    }

    /** Move and hide stay off the trash's action mode whatever is selected. */
    override fun canHideNotes(): Boolean = false

    // Inflates the layout and binds the required child views, failing on the first missing one.
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        // No FloatingActionButton is looked up, and TrashNotesBinding is built without one.
        val view = inflater.inflate(2131492942, group, false)
        // Records the ID under check so that the exception names the first absent view.
        var missingId = 2131296581
        val text = ViewBindings.findChildViewById<EditText>(view, 2131296581)
        if (text != null) {
            missingId = 2131296594
            val mode = ViewBindings.findChildViewById<FloatingActionMode>(view, 2131296594)
            if (mode != null) {
                missingId = 2131296595
                val barView = ViewBindings.findChildViewById<View>(view, 2131296595)
                if (barView != null) {
                    val checkBar = ActionBarButtonsBinding.bind(barView)
                    missingId = 2131296714
                    if ((ViewBindings.findChildViewById<ImageView>(view, 2131296714)) != null) {
                        missingId = 2131296742
                        val layout = ViewBindings.findChildViewById<LinearLayout>(view, 2131296742)
                        if (layout != null) {
                            missingId = 2131296908
                            val recycler = ViewBindings.findChildViewById<RecyclerView>(view, 2131296908)
                            if (recycler != null) {
                                missingId = 2131297046
                                val toolbar = ViewBindings.findChildViewById<MaterialToolbar>(view, 2131297046)
                                if (toolbar != null) {
                                    missingId = 2131297088
                                    if ((ViewBindings.findChildViewById<TextView>(view, 2131297088)) != null) {
                                        // Throws ClassCastException if the root is not a
                                        // RelativeLayout.
                                        val root = view as RelativeLayout
                                        binding = TrashNotesBinding(root, text, mode, checkBar, layout, recycler, toolbar)
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    // Notes in the trash are not opened; a click toggles their selection.
    override fun Note.openNote() {
        // The key is rebuilt from id, isFolder and isPinned with an empty set. contains and
        // deselect match the stored entry only if this key compares equal to it.
        val selectionKey = NoteSelectionKey(this.id, this.isFolder, this.isPinned, HashSet())
        // The == true check treats a null tracker as "not selected". The select call in the else
        // branch is then skipped by its safe call.
        if (selectionTracker?.selection?.contains(selectionKey) == true) {
            selectionTracker?.deselect(selectionKey)
        } else {
            selectionTracker?.select(selectionKey)
        }
    }

    override val actionMode: FloatingActionMode?
        get() = binding?.floatingActionMode

    override val container: LinearLayout?
        get() = binding?.container

    /**
     * The trash layout has no FAB, so the base class always receives null here.
     */
    override val fab: FloatingActionButton?
        get() = null

    override val searchInput: EditText?
        get() = binding?.editText

    override val recyclerView: RecyclerView?
        get() = binding?.rvContent

    /**
     * This is the same object as viewModel, typed as NotesViewModel for the base class.
     */
    override val viewModelWrapper: NotesViewModel
        get() = viewModel
}
