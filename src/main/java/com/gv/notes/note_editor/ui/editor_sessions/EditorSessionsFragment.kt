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
import app.ui.notes.CheckItemBinding
import editor.EditorSession
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.notes.recycler.AdapterKeyProvider
import recycler.SessionItemDetailsLookup
import app.sessions.ui.SessionsAdapter
import app.sessions.ui.SessionsViewModel

class EditorSessionsFragment : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView. Reading binding outside that span throws.
     */
    private var _binding: CheckItemBinding? = null
    private val binding get() = _binding!!

    /**
     * Scoped to the parent fragment, so this state is shared with it.
     */
    private val viewModel by viewModels<SessionsViewModel>(
        ownerProducer = { requireParentFragment() },
    )

    /**
     * One adapter lives as long as the fragment and outlives each view, so onDestroyView detaches
     * it.
     */
    private val adapter by lazy {
        SessionsAdapter()
    }

    private var selectionTracker: SelectionTracker<EditorSession>? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CheckItemBinding.inflate(inflater, container, false)
        return binding. root
    }

    /**
     * The selection is cleared and both references are dropped before the binding goes, while
     * binding is still readable.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        selectionTracker?.clearSelection()
        selectionTracker = null

        binding. rvSessions. adapter = null
        adapter. selectionTracker = null
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding. toolbar. setNavigationOnClickListener {

            findNavController(). popBackStack()
        }

        binding. rvSessions. adapter = adapter

        adapter. onQuit = {

            viewModel.onQuit()
        }

        viewLifecycleOwner. lifecycleScope. launch {

            // Collecting stops below STARTED and restarts on return. collectLatest drops an
            // unfinished list for a newer one.
            repeatOnLifecycle(Lifecycle.State.STARTED) {

                viewModel. sessionsUIState
                    .collectLatest { state ->

                        adapter.submitList(state .sessions)

                    }

            }
        }

        binding. btnNewSession
            .setOnClickListener {

                viewModel.addNewSession()
                viewModel.onQuit()
            }

        // the RecyclerView's string form serves as the selection id
        selectionTracker =
            SelectionTracker.Builder<EditorSession>(
                binding.rvSessions.toString(),
                binding.rvSessions,
                AdapterKeyProvider(adapter),
                SessionItemDetailsLookup(binding.rvSessions),
                StorageStrategy.createParcelableStorage(EditorSession::class.java)
            ).withSelectionPredicate(
                SelectionPredicates.createSelectAnything()
            ).build()

        adapter.selectionTracker = selectionTracker

        // Any change to the selection, including clearing it, calls onQuit.
        selectionTracker?. addObserver(object : SelectionTracker.SelectionObserver<EditorSession>() {

            override fun onSelectionChanged() {

                viewModel.onQuit()
            }
        })
    }
}
