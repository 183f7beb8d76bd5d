/*
 * Base screen for a paged, selectable notes list: subclasses supply the views and view model, and
 * this class wires the adapter, selection tracker, search box, FAB and action-bar buttons to them.
 * setupAdapter styles the adapter, picks a layout manager and calls applyListeners. observeFlows
 * then starts paging and the flows that drive the FAB, the selection and list refreshes.
 * loadPagingData keeps one paging job at a time and hands each page set to PagedNotesCollector.
 * The adapter outlives the view, so onDestroyView detaches it and drops the tracker, and the next
 * view builds a fresh one.
 */
package com.gv.notes.notes.ui

import android.widget.EditText
import android.widget.LinearLayout
import androidx.activity.addCallback
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.selection.SelectionPredicates
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewbinding.ViewBinding
import base.BaseFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.gv.notes.R
import com.gv.notes.main.ui.custom_views.FloatingActionMode
import com.gv.notes.notes.data.database.Note
import logging.Logger2
import extensions.collectIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import navigation.navigateSafely
import app.notes.recycler.AdapterKeyProvider
import app.bridge.MultiTypeDiffCallback
import app.notes.recycler.ItemDetailsLookup
import androidx.recyclerview.selection.ItemDetailsLookup as SelectionDetailsLookup
import androidx.recyclerview.selection.ItemKeyProvider
import notes.model.NoteSelectionKey
import app.ui.support.PopupTouchListener
import utils.ThemeUtils

abstract class BaseNotesFragment<VB : ViewBinding> : BaseFragment() {
    /**
     * Despite its name this lazily builds the NotesAdapter, once per fragment instance, so the
     * same adapter is reused across view recreations.
     */
    private val viewModelLazy = lazy { NotesAdapter(MultiTypeDiffCallback(5)) }
    var selectionTracker: SelectionTracker<NoteSelectionKey>? = null
    protected var pagingJob: Job? = null
    /**
     * Nulled in onDestroyView, so it is only valid between view creation and destruction.
     */
    @JvmField var binding: VB? = null
    /**
     * Backs both isHiddenMode and isHiddenNote and goes into every navigation bundle this class
     * builds.
     */
    protected var hidden: Boolean = false

    abstract val viewModelWrapper: NotesViewModel
    /**
     * Exposes the subclass's view model to BaseFragment.
     */
    override val viewModel: NotesViewModel get() = viewModelWrapper
    abstract val container: LinearLayout?
    abstract val recyclerView: RecyclerView?
    abstract val fab: FloatingActionButton?
    abstract val actionMode: FloatingActionMode?
    abstract val searchInput: EditText?
    open fun setToolbarTitle(title: String) = updatePinButtonText(title)

    override fun setupAdapter() {
        getAdapter().apply {
            // The style is chosen from the theme only when setupAdapter runs, so a later theme
            // switch is not applied until it runs again.
            noteStyle = if (ThemeUtils.isDarkTheme()) viewModelWrapper.notesStyle.toDarkStyle()
            else viewModelWrapper.notesStyle.toLightStyle()

            selectionListener = ActionCallback(this@BaseNotesFragment, 0)
        }
        recyclerView?.adapter = getAdapter()

        // applyListeners comes last because its key provider reads the adapter configured above.
        updateLayoutManager()
        applyListeners()
    }

    fun updateLayoutManager() {
        recyclerView?.layoutManager = if (viewModelWrapper.isGridView) StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        else LinearLayoutManager(requireContext())
    }

    override fun applyListeners() {
        // One tracker and one back callback per view: BaseFragment and setupAdapter both come
        // here, and Pin/Hide/Move/Delete call setupAdapter again only to end the selection.
        selectionTracker?.let { it.clearSelection(); return }
        // Tied to viewLifecycleOwner, so the callback goes away with the view.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressed = ActionCallback(this, 1))
        fab?.setOnClickListener(ClickActionListener(this, 0))
        fab?.setOnLongClickListener(NoteLongClickListener(this))

        searchInput?.apply {
            // Every text change restarts paging; loadPagingData cancels the previous job first.
            doAfterTextChanged { loadPagingData(viewLifecycleOwner.lifecycleScope) }
            setOnTouchListener(PopupTouchListener(ClearEditTextAction(this, 0), 2))
        }

        // With no RecyclerView the tracker stays null, and openNote then never navigates.
        selectionTracker = recyclerView?.let { recyclerView ->
            val selectionId = recyclerView.toString()
            val keyProvider = AdapterKeyProvider(getAdapter()) as ItemKeyProvider<NoteSelectionKey>
            val detailsLookup = ItemDetailsLookup(recyclerView, 1) as SelectionDetailsLookup<NoteSelectionKey>
            val storage = StorageStrategy.createParcelableStorage(NoteSelectionKey::class.java)

            SelectionTracker.Builder(selectionId, recyclerView, keyProvider, detailsLookup, storage)
                .withSelectionPredicate(SelectionPredicates.createSelectAnything())
                .build()
        }

        // The adapter keeps the tracker so openNote can see whether a selection is active.
        getAdapter().selection = selectionTracker
        selectionTracker?.addObserver(NotesSelectionObserver(this, 1))

        actionMode?.getDeleteButton()?.setOnClickListener(ClickActionListener(this, 1))
        actionMode?.getMoveButton()?.setOnClickListener(ClickActionListener(this, 2))
        actionMode?.getPinButton()?.setOnClickListener(ClickActionListener(this, 3))
        actionMode?.getHideButton()?.setOnClickListener(ClickActionListener(this, 4))
    }

    fun loadPagingData(scope: CoroutineScope) {
        // Only one collection may feed the adapter, so the old job is cancelled before a new one
        // starts.
        pagingJob?.cancel()

        // A non-blank search text filters the notes with a LIKE pattern
        val notes = if (searchInput?.text.isNullOrBlank()) viewModelWrapper.getAllNotes()
        else viewModelWrapper.getNotesFlow(searchInput?.text?.toString()?.let { "%$it%" } ?: "")

        // Each PagingData is collected on the IO dispatcher and passed to PagedNotesCollector.
        pagingJob = notes.collectIn(scope, Dispatchers.IO) { PagedNotesCollector(this@BaseNotesFragment).collect(it) }
    }

    override fun observeFlows(scope: CoroutineScope) {
        super.observeFlows(scope)
        // Paging starts here after the base class has set up its own flows.
        loadPagingData(scope)
        // Watches the adapter's load states to decide when the list is fully loaded.
        getAdapter().loadStateFlow.collectIn(scope, Dispatchers.IO) { LoadStateObserver(this@BaseNotesFragment).observe(it) }
        Logger2.fabVisibility.collectIn(scope, action = FabVisibilityLambda(this@BaseNotesFragment, null) as suspend (Boolean) -> Unit)
        Logger2.notesSelection.collectIn(scope, action = NotesSelectionLambda(this@BaseNotesFragment, null) as suspend (Unit) -> Unit)
        viewModelWrapper.listViewChanged.collectIn(scope, action = RefreshNotesLambda(this@BaseNotesFragment, null) as suspend (Unit) -> Unit)
    }

    open fun navigateToEditor() = findNavController().navigate(R.id.noteEditorFragment, bundleOf("isEditor" to false, "isNoteHidden" to isHiddenMode, ))

    @JvmName("openNoteOfCard")
    fun openNote(note: Note) = note.openNote()

    open fun Note.openNote() {
        val note = this
        val tracker = getAdapter().selection
        // Taps open nothing while a selection is active, or when there is no tracker at all.
        if (tracker != null && !tracker.hasSelection()) {
            // A folder opens the nested list with its id; any other note opens the editor with its
            // own id and folder id.
            if (note.isFolder) findNavController().navigate(R.id.notesNestedFragment, bundleOf("id" to note.id, "isFolderHidden" to isHiddenMode, ))
            else findNavController().navigate(R.id.noteEditorFragment, bundleOf("isEditor" to true, "noteId" to note.id, "folderId" to note.folderId, "isNoteHidden" to isHiddenMode, ))
        }
    }

    fun showFloatingButton() {
        fab?.show()
        // Showing the FAB also ends any selection.
        selectionTracker?.clearSelection()
    }

    open fun navigateToMoveDestination() {
        // Does nothing without a tracker; a destination without a route goes by its name.
        val tracker = selectionTracker ?: return
        findNavController().currentDestination?.let { it.route ?: it.displayName }?.let { route ->
            val destination = route.trim()
            val selection = tracker.selection
            // Collects the selected ids in the selection's iteration order; two keys with ids 4
            // and 9 give [4, 9].
            val selectedIds = LongArray(selection.size()) { index -> selection.map { it }[index].id }
            findNavController().navigateSafely(R.id.moveMenuFragment, bundleOf("destination" to destination, "showBackButton" to false, "isHiddenNote" to isHiddenMode, "selectedItemsIds" to selectedIds, ))
        }
    }

    /**
     * Final, so subclasses cannot skip this teardown.
     */
    final override fun onDestroyView() {
        super.onDestroyView()
        pagingJob?.cancel()
        pagingJob = null
        // Detaching the adapter stops the RecyclerView from holding onto the shared adapter after
        // the view is gone.
        recyclerView?.adapter = null
        getAdapter().run {
            selectionListener = null
            selection = null
        }

        binding = null
        selectionTracker?.clearSelection()
        // A null tracker lets the next applyListeners call build a new one instead of only
        // clearing it.
        selectionTracker = null
    }

    fun getAdapter(): NotesAdapter = viewModelLazy.value

    /**
     * Deletes the selected notes (to the trash when it is on), then runs cancelSelection.
     */
    fun deleteSelectedNotes(cancelSelection: () -> Unit) {
        // Without a tracker it returns before calling cancelSelection.
        val selection = selectionTracker?.selection ?: return
        // The keys are copied into a HashSet, so duplicates collapse before the view model gets
        // them.
        viewModelWrapper.deleteNotes(HashSet(selection.toList()))
        cancelSelection()
    }

    /** Switches between the two-column grid and the single-column list. */
    fun setGridView() {
        // Only flips the flag; the RecyclerView's layout changes when updateLayoutManager next
        // runs.
        viewModelWrapper.isGridView = !viewModelWrapper.isGridView
    }
    open val isHiddenMode: Boolean get() = hidden

    /** The hidden flag under the name the folder screen sets it by. */
    var isHiddenNote: Boolean
        get() = hidden
        set(value) { hidden = value }

    /** Sets the text of the action bar's pin button; screens without that button keep this default. */
    open fun updatePinButtonText(text: String) {
        // Does nothing when the screen has no action bar.
        actionMode?.setPinButtonText(text)
    }

    /** Whether the action bar offers hiding the selected notes. */
    open fun canHideNotes(): Boolean = true
}
