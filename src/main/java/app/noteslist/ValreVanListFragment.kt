/*
 * A notes list fragment that wires its layout by hand: onCreateView inflates the layout, looks up
 * each required child view and builds FragmentHiddenNotesBinding from them, and the overridden
 * properties hand those views to BaseNotesFragment. Its NotesListViewModel is created lazily on
 * first use and kept in this fragment's own store, using the activity's default factory. The
 * action mode's pin button carries the title text, and its hide button is relabelled after the
 * base adapter setup.
 */
package app.noteslist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import viewmodel.BaseViewModel
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.gv.notes.R
import com.gv.notes.main.ui.custom_views.FloatingActionMode
import com.gv.notes.notes.ui.BaseNotesFragment
import com.gv.notes.notes.ui.NotesViewModel
import com.gv.notes.databinding.FragmentHiddenNotesBinding

class ValreVanListFragment : BaseNotesFragment<FragmentHiddenNotesBinding>() {
    /**
     * The notes page offers Hide (and Move) while notes are selected; see setupAdapter for its label.
     */
    override fun canHideNotes(): Boolean {
        return true
    }

    /**
     * Does nothing while binding or its mode view is null.
     */
    override fun setToolbarTitle(titleText: String) {
        binding?.mode?.setPinButtonText(titleText)
    }

    /**
     * The store and extras come from this fragment, so the view model lives as long as the
     * fragment; only the factory is taken from the activity. ViewModelLazy creates it on the first
     * read of value.
     */
    private val viewModelLazy =
        ViewModelLazy(NotesListViewModel::class, {
            this.viewModelStore
        }, {
            requireActivity().defaultViewModelProviderFactory
        }, {
            this.defaultViewModelCreationExtras
        })

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false, so the view is returned to the caller rather than added to
        // container here.
        val view = inflater.inflate(2131492935, container, false)
        // Binds the required child views; fails with the id of the first missing one.
        var missingId = 2131296581
        val text = ViewBindings.findChildViewById<EditText>(view, 2131296581)
        if (text != null) {
            missingId = 2131296589
            val button = ViewBindings.findChildViewById<FloatingActionButton>(view, 2131296589)
            if (button != null) {
                missingId = 2131296594
                val mode = ViewBindings.findChildViewById<FloatingActionMode>(view, 2131296594)
                if (mode != null) {
                    missingId = 2131296714
                    // This image view and the text view checked below must exist, but neither is
                    // passed to the binding.
                    if (ViewBindings.findChildViewById<ImageView>(view, 2131296714) != null) {
                        missingId = 2131296742
                        val layout = ViewBindings.findChildViewById<LinearLayout>(view, 2131296742)
                        if (layout != null) {
                            missingId = 2131296908
                            val recyclerView =
                                ViewBindings.findChildViewById<RecyclerView>(view, 2131296908)
                            if (recyclerView != null) {
                                missingId = 2131297088
                                if (ViewBindings.findChildViewById<TextView>(view, 2131297088) != null) {
                                    // The cast throws ClassCastException if the inflated root is
                                    // not a RelativeLayout.
                                    val root = view as RelativeLayout
                                    binding = FragmentHiddenNotesBinding(
                                        root, text, button, mode, layout, recyclerView
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
        )
    }

    /**
     * Returns the same instance as viewModelWrapper, since both read viewModelLazy.
     */
    fun createViewModel(): BaseViewModel {
        return viewModelLazy.value
    }

    override val viewModelWrapper: NotesViewModel get() {
        return viewModelLazy.value
    }

    /**
     * This getter and those below return null while binding is null, so callers must handle a
     * missing view.
     */
    override val searchInput: EditText? get() {
        return binding?.text
    }

    /**
     * Runs after the base setup so the hide button gets this page's label; the button hides notes.
     */
    override fun setupAdapter() {
        super.setupAdapter()

        binding?.mode?.setHideButtonText(getString(R.string.unhide_notes))
    }

    override val fab: FloatingActionButton? get() {
        return binding?.button
    }

    override val actionMode: FloatingActionMode? get() {
        return binding?.mode
    }

    override val container: LinearLayout? get() {
        return binding?.layout
    }

    override val recyclerView: RecyclerView? get() {
        return binding?.recyclerView
    }
}
