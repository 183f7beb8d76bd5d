package com.gv.notes.backup_restore.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.selection.SelectionPredicates
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.RecyclerView
import app.notes.recycler.AdapterKeyProvider
import app.notes.recycler.GridItemDecoration
import app.notes.recycler.NoteDetailsLookup
import app.settings.SyncViewModel
import com.gv.notes.databinding.BackupRestorationBinding
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows notes and tasks from SyncViewModel in two selectable lists. The option buttons switch
 * which list is visible.
 */
class BackupRestorationDF : DialogFragment() {

    var binding : BackupRestorationBinding? = null

    private val viewModel: SyncViewModel by viewModel()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent) //dialog background transperent
        binding = BackupRestorationBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    /**
     * Trackers and adapters hold references to the list views, so they are released together with
     * binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        notesTracker = null
        tasksTracker = null
        notesAdapter = null
        tasksAdapter = null
    }

    private var noteItems = listOf<DiffNoteItem>()
    private var taskItems = listOf<DiffNoteItem>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Adapters must exist before the trackers, because createTracker builds its key provider
        // from the adapter.
        notesAdapter = SelectionAdapter()

        binding!!.rvNotes.adapter = notesAdapter
        binding!!.rvNotes.addItemDecoration(GridItemDecoration())

        tasksAdapter = SelectionAdapter()

        binding!!.tasksRV.adapter = tasksAdapter
        binding!!.tasksRV.addItemDecoration(GridItemDecoration())

        // Runs only when hasEntries is true. Each first { isNotEmpty() } suspends until a
        // non-empty list is emitted, so empty emissions leave the lists untouched. The wait is
        // cancelled with the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            if (viewModel.hasEntries) {
                noteItems = notesData.first { it.isNotEmpty() }
                notesAdapter?.updateList(noteItems)

                // This wait starts only after the notes list has arrived.
                taskItems = tasksData.first { it.isNotEmpty() }
                tasksAdapter?.updateList(taskItems)
            }
        }

        binding!!.notesOption.setOnClickListener {
            binding!!.tasksRV.visibility = View.GONE
            binding!!.rvNotes.visibility = View.VISIBLE
        }

        binding!!.tasksOption.setOnClickListener {
            binding!!.tasksRV.visibility = View.VISIBLE
            binding!!.rvNotes.visibility = View.GONE
        }

        binding!!.saveButton.setOnClickListener {
            dismiss()
        }


        binding!!.radioGroup.setOnCheckedChangeListener{_, checkedId -> }


        // Each list gets its own selection tracker, which is handed to its adapter
        notesTracker = createTracker(binding!!.rvNotes, notesAdapter!!)
        notesTracker?.apply {
            notesAdapter?.mode = this

            addObserver(
                object : SelectionTracker.SelectionObserver<NoteKeyProvider>() {
                    override fun onSelectionChanged() {

                    }

                    override fun onSelectionRestored() {

                    }
                }
            )
        }

        tasksTracker = createTracker(binding!!.tasksRV, tasksAdapter!!)
        tasksTracker?.apply {
            tasksAdapter?.mode = this
            addObserver(
                object : SelectionTracker.SelectionObserver<NoteKeyProvider>() {
                    override fun onSelectionChanged() {

                    }

                    override fun onSelectionRestored() {

                    }
                }
            )
        }


    }

    /**
     * notesData and tasksData both read viewModel.compact, so both lists receive the same items.
     */
    private val notesData by lazy {
        viewModel.compact
    }

    private val tasksData by lazy {
        viewModel.compact
    }

    var notesAdapter : SelectionAdapter? = null
    var tasksAdapter : SelectionAdapter? = null

    var notesTracker : SelectionTracker<NoteKeyProvider>? = null
    var tasksTracker : SelectionTracker<NoteKeyProvider>? = null

    companion object {
        /**
         * The tracker id is view.toString(), which differs for each RecyclerView instance. That
         * keeps the two trackers apart. Keys come from AdapterKeyProvider over the given adapter,
         * and any item may be selected.
         */
        fun createTracker(view: RecyclerView, t: SelectionAdapter) =
            SelectionTracker.Builder<NoteKeyProvider>(
                view.toString(),
                view,
                AdapterKeyProvider(t),
                NoteDetailsLookup(view),
                Y2.C_2(),
            ).withSelectionPredicate(
                SelectionPredicates.createSelectAnything()
            )
                .build()
    }
}
