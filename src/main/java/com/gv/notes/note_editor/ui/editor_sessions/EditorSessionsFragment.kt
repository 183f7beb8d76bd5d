/*
 * Lists editor sessions in a RecyclerView with multi-select. The view model is shared with the
 * parent fragment and streams session lists, which SessionListUpdater pushes into the adapter
 * while the view is started. A SelectionTracker is built once the adapter is attached and is
 * handed to the adapter. The tracker's observer enables the delete button only while something is
 * selected. Toolbar navigation and deletion go to SessionsActionListener in two modes, and the
 * new-session button navigates to the editor. onDestroyView undoes these links so the lazily made
 * adapter, which outlives each view, holds nothing of the old one.
 */
package com.gv.notes.note_editor.ui.editor_sessions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.selection.SelectionPredicates
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import com.gv.notes.databinding.FragmentEditorSessionsBinding
import app.editor.coroutines.EditorSessionSelectionKey as EditorSession
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.notes.recycler.AdapterKeyProvider
import app.notes.recycler.ItemDetailsLookup as SessionItemDetailsLookup
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.selection.ItemKeyProvider
import app.lambdas.MultiLambda
import app.sessions.ui.SessionListUpdater
import app.sessions.ui.SessionsActionListener
import com.gv.notes.R
import app.sessions.ui.SessionsAdapter
import app.sessions.ui.SessionsViewModel

class EditorSessionsFragment : Fragment() {

    private var _binding: FragmentEditorSessionsBinding? = null
    /**
     * Throws outside the span from onCreateView to onDestroyView; callbacks that may run later use
     * _binding instead.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the parent fragment, so fragments under the same parent share one instance.
     * requireParentFragment throws if there is no parent.
     */
    internal val viewModel by viewModels<SessionsViewModel>(
        ownerProducer = { requireParentFragment() },
    )

    private val adapter by lazy {
        SessionsAdapter()
    }

    /**
     * Exists only while a view does; it is rebuilt in each onViewCreated.
     */
    internal var selectionTracker: SelectionTracker<EditorSession>? = null

    // The list's adapter and the view's binding (null without a view), as SessionListUpdater reads
    // them.
    @JvmName("sessionsAdapter")
    fun getAdapter(): SessionsAdapter = adapter
    @JvmName("bindingOrNull")
    fun getBinding(): FragmentEditorSessionsBinding? = _binding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEditorSessionsBinding.inflate(inflater, container, false)
        return binding. root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing while the binding still exists lets the observer disable the delete button
        // before the view goes away.
        selectionTracker?.clearSelection()
        selectionTracker = null

        // Detaching lets the adapter, kept across views, drop the destroyed RecyclerView.
        binding. rvSessions. adapter = null
        adapter. selection = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding. toolbar. setNavigationOnClickListener(SessionsActionListener(this, SessionsActionListener.MODE_BACK))

        // Must precede the SelectionTracker.Builder below, which requires the RecyclerView to have
        // an adapter.
        binding. rvSessions. adapter = adapter

        adapter. onSessionClick = {

            MultiLambda(this, 13).invoke(it)
        }

        viewLifecycleOwner. lifecycleScope. launch {

            repeatOnLifecycle(Lifecycle.State.STARTED) {

                // collectLatest cancels an unfinished list update when a newer list arrives.
                // repeatOnLifecycle stops collecting on stop and restarts on start.
                viewModel. sessions
                    .collectLatest(SessionListUpdater(this@EditorSessionsFragment))

            }
        }

        binding. btnNewSession
            .setOnClickListener {

                // The editor opened without a session id starts a new session.
                findNavController().navigate(R.id.editorFragment)
            }

        // the RecyclerView's string form serves as the selection id
        selectionTracker =
            SelectionTracker.Builder<EditorSession>(
                binding.rvSessions.toString(),
                binding.rvSessions,
                @Suppress("UNCHECKED_CAST") (AdapterKeyProvider(adapter) as ItemKeyProvider<EditorSession>),
                @Suppress("UNCHECKED_CAST") (SessionItemDetailsLookup(binding.rvSessions, 0) as ItemDetailsLookup<EditorSession>),
                StorageStrategy.createParcelableStorage(EditorSession::class.java)
            ).withSelectionPredicate(
                SelectionPredicates.createSelectAnything()
            ).build()

        // Cleared again in onDestroyView so the adapter does not keep a tracker tied to the old
        // RecyclerView.
        adapter.selection = selectionTracker

        // Deletes the back stacks of the selected sessions; the list then updates from the table.
        binding.ibDeleteSessions.setOnClickListener(SessionsActionListener(this, SessionsActionListener.MODE_DELETE_SESSIONS))

        // Any change to the selection, including clearing it, updates the delete button.
        selectionTracker?. addObserver(object : SelectionTracker.SelectionObserver<EditorSession>() {

            override fun onSelectionChanged() {

                // The null-safe binding covers callbacks after the view is gone, and == true turns
                // a null tracker into false.
                _binding?.ibDeleteSessions?.isEnabled = selectionTracker?.hasSelection() == true
            }
        })
    }
}
