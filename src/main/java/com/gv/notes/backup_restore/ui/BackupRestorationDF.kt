/*
 * Builds two RecyclerViews, each with a SelectionAdapter and a Long-keyed SelectionTracker, then
 * runs BackupRestorationLoadCoroutine to read the backup. The toggles, the save button and the
 * restore-mode group hand their events to listener classes. Each listener gets this fragment and a
 * number, and can reach the adapters, trackers and item lists through its public fields. Adapters
 * and trackers last only as long as the view. noteItems and taskItems stay on the fragment
 * instance.
 */
package com.gv.notes.backup_restore.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.selection.ItemKeyProvider
import androidx.recyclerview.selection.SelectionPredicates
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.RecyclerView
import app.main.ui.RadioCheckedListener
import app.notes.recycler.AdapterKeyProvider
import app.notes.recycler.GridItemDecoration
import app.notes.recycler.ItemDetailsLookup
import app.di.NoteEntry
import app.di.TaskEntity
import app.settings.SyncViewModel
import com.gv.notes.databinding.BackupRestorationBinding
import kotlinx.coroutines.launch

/**
 * Shows the notes and tasks of a backup file (argument "path" or "uri") in two selectable lists,
 * and restores all of it or the selected items. The toggles show and hide each list.
 */
class BackupRestorationDF : DialogFragment() {

    var binding : BackupRestorationBinding? = null

    /**
     * Shared with the host activity. The field holds the Lazy itself, so callers go through
     * viewModel.value.
     */
    val viewModel: Lazy<SyncViewModel> = activityViewModels()

    /**
     * Both are resolved once, on first access: the provider gets 0 for the path and 1 for the URI.
     */
    val backupPath: String? by lazy { BackupRestorationArgumentProvider(this, 0)() as String? }
    val backupUri: Uri? by lazy { BackupRestorationArgumentProvider(this, 1)() as Uri? }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent) //dialog background transperent
        binding = BackupRestorationBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // The trackers hold their RecyclerViews, so they are dropped with the binding.
        // onViewCreated builds them again.
        notesTracker = null
        tasksTracker = null
        notesAdapter = null
        tasksAdapter = null
    }

    /**
     * Both start as empty lists. onDestroyView does not reset them.
     */
    var noteItems = listOf<NoteEntry>()
    var taskItems = listOf<TaskEntity>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // The adapters are attached before createTracker runs below, because
        // SelectionTracker.Builder needs a RecyclerView that already has an adapter.
        notesAdapter = SelectionAdapter()

        binding!!.rvNotes.adapter = notesAdapter
        binding!!.rvNotes.addItemDecoration(GridItemDecoration())

        tasksAdapter = SelectionAdapter()

        binding!!.tasksRV.adapter = tasksAdapter
        binding!!.tasksRV.addItemDecoration(GridItemDecoration())

        // The backup file is read and both lists filled; the load is cancelled with the view
        // lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            BackupRestorationLoadCoroutine(this@BackupRestorationDF).load()
        }

        binding!!.notesToggle.setOnClickListener(BackupRestorationClickListener(this, 0))

        binding!!.tasksToggle.setOnClickListener(BackupRestorationClickListener(this, 1))

        binding!!.saveButton.setOnClickListener(BackupRestorationClickListener(this, 2))

        binding!!.restoreModeGroup.setOnCheckedChangeListener(RadioCheckedListener(this, 1))


        // Each list gets its own selection tracker, which is handed to its adapter
        notesTracker = createTracker(binding!!.rvNotes, notesAdapter!!)
        notesTracker?.apply {
            notesAdapter?.selectionTracker = this

            addObserver(BackupRestorationCountUpdater(this@BackupRestorationDF, 0))
        }

        tasksTracker = createTracker(binding!!.tasksRV, tasksAdapter!!)
        tasksTracker?.apply {
            tasksAdapter?.selectionTracker = this
            addObserver(BackupRestorationCountUpdater(this@BackupRestorationDF, 1))
        }


    }

    var notesAdapter : SelectionAdapter? = null
    var tasksAdapter : SelectionAdapter? = null

    var notesTracker : SelectionTracker<Long>? = null
    var tasksTracker : SelectionTracker<Long>? = null

    companion object {
        /**
         * Each tracker takes its selection id from its RecyclerView's toString. It takes Long keys
         * from the adapter through AdapterKeyProvider and uses long storage so the selection can
         * go into a Bundle. Its predicate lets any item, and any number of items, be selected.
         */
        fun createTracker(view: RecyclerView, t: SelectionAdapter) =
            SelectionTracker.Builder<Long>(
                view.toString(),
                view,
                AdapterKeyProvider(t) as ItemKeyProvider<Long>,
                ItemDetailsLookup(view, 2) as androidx.recyclerview.selection.ItemDetailsLookup<Long>,
                StorageStrategy.createLongStorage(),
            ).withSelectionPredicate(
                SelectionPredicates.createSelectAnything()
            )
                .build()
    }
}
