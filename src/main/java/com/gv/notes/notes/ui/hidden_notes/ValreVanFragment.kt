/*
 * Runs the hidden-notes screen as a BaseNotesFragment in hidden mode, built on HiddenNotesBinding.
 * onCreateView checks each required child view and builds the binding. The base class then reaches
 * those views through the nullable getters at the end, so they yield null whenever binding is
 * null. setupAdapter and setupListeners each call super first and then attach this screen's
 * listeners. observeFlows adds one extra collection after the base ones.
 */
package com.gv.notes.notes.ui.hidden_notes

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
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.gv.notes.R
import com.gv.notes.main.ui.custom_views.FloatingActionMode
import com.gv.notes.notes.ui.BaseNotesFragment
import com.gv.notes.notes.ui.NotesViewModel
import app.valrevan.ValreVanClickListener
import app.valrevan.ValreVanCollectAction
import app.valrevan.ValreVanViewModel
import app.bridge.FragmentMenuProvider
import app.main.ui.DismissClickListener
import com.gv.notes.databinding.ActionBarButtonsBinding
import com.gv.notes.databinding.HiddenNotesBinding
import viewmodel.BaseViewModel
import androidx.viewbinding.ViewBindings
import logging.Logger2
import extensions.collectIn
import kotlinx.coroutines.CoroutineScope

class ValreVanFragment : BaseNotesFragment<HiddenNotesBinding>() {

    /**
     * Created lazily by viewModels() and scoped to this fragment. The same instance is also
     * returned as baseViewModel and viewModelWrapper.
     */
    override val viewModel: ValreVanViewModel by viewModels()

    /**
     * A fixed stored value. The trash screen returns false through a getter instead.
     */
    override val isHiddenMode: Boolean = true

    /**
     * Does nothing when binding or its action mode is null.
     */
    override fun updatePinButtonText(text: String) {
        binding?.floatingActionMode?.setPinButtonText(text)
    }

    /**
     * The base collections start first. The extra collector below runs only as long as the given
     * scope.
     */
    override fun observeFlows(scope: CoroutineScope) {
        super.observeFlows(scope)

        Logger2.fabVisibility.collectIn(scope, action = ValreVanCollectAction(this))
    }

    val baseViewModel: BaseViewModel
        get() = viewModel

    /**
     * The existing comment notes that list actions run this again. The listener and text calls
     * below replace their previous values rather than adding to them, so repeating them is
     * harmless.
     */
    override fun setupAdapter() {
        super.setupAdapter()
        binding?.toolbar?.setNavigationOnClickListener(ValreVanClickListener(this, 0))
        // The hide button on this screen is given the ctrl_show string as its label.
        binding?.floatingActionMode?.setHideButtonText(getString(R.string.ctrl_show))
    }

    override fun setupListeners() {
        super.setupListeners()
        // The provider is tied to viewLifecycleOwner, so it is removed when the view is destroyed
        // and is not stacked when the view is recreated. It is added here, once per view: the list
        // actions run setupAdapter again.
        binding?.toolbar?.addMenuProvider(FragmentMenuProvider(this, 5), viewLifecycleOwner)
        // Both casts throw ClassCastException if the check bar's buttons are not ImageButtons.
        binding?.checkBar?.let { checkBar ->
            (checkBar.primaryButton as ImageButton).setOnClickListener(ValreVanClickListener(this, 1))
            (checkBar.secondaryButton as ImageButton).setOnClickListener(DismissClickListener(2))
        }
    }

    // Inflates the layout and binds the required child views, failing on the first missing one.
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        // attachToRoot is false, so the parent is used only for layout params and the returned
        // view is attached by the fragment machinery.
        val view = inflater.inflate(2131492927, group, false)
        // Holds the ID being checked at each step. If the EditText is found but the
        // FloatingActionButton is not, the throw reports the second ID.
        var missingId = 2131296581
        val text = ViewBindings.findChildViewById<EditText>(view, 2131296581)
        if (text != null) {
            missingId = 2131296589
            val button = ViewBindings.findChildViewById<FloatingActionButton>(view, 2131296589)
            if (button != null) {
                missingId = 2131296594
                val mode = ViewBindings.findChildViewById<FloatingActionMode>(view, 2131296594)
                if (mode != null) {
                    missingId = 2131296595
                    val barView = ViewBindings.findChildViewById<View>(view, 2131296595)
                    if (barView != null) {
                        // The included bar is bound through its own generated binding.
                        val checkBar = ActionBarButtonsBinding.bind(barView)
                        missingId = 2131296714
                        // This ImageView, and the TextView checked further down, must exist but
                        // are not kept in the binding.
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
                                            // Throws ClassCastException if the layout root is not
                                            // a RelativeLayout.
                                            val root = view as RelativeLayout
                                            // From here on, the view getters below return real
                                            // views.
                                            binding = HiddenNotesBinding(root, text, button, mode, checkBar, layout, recycler, toolbar)
                                            return root
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message uses the resource entry name of the first missing ID.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override val actionMode: FloatingActionMode?
        get() = binding?.floatingActionMode

    override val container: LinearLayout?
        get() = binding?.container

    override val fab: FloatingActionButton?
        get() = binding?.fab

    override val searchInput: EditText?
        get() = binding?.editText

    override val recyclerView: RecyclerView?
        get() = binding?.rvContent

    /**
     * This is the same object as viewModel, exposed to the base class as NotesViewModel.
     */
    override val viewModelWrapper: NotesViewModel
        get() = viewModel
}
