/*
 * Fragment for the task list, with search, multi-select delete and pin, a drag-to-reorder mode and
 * dialogs driven by view model events. onCreateView builds the binding from required views, which
 * the other methods reach through binding!!. applyListeners wires the adapter, selection tracker
 * and buttons. observeFlows starts the list through loadTasks, which keeps a single collection job
 * in saveJob and replaces it on each search change. onDestroyView cancels that job and drops the
 * view-bound objects, while the adapter, hideFinished and the permission counter stay with the
 * fragment instance.
 */
package com.gv.notes.tasks.ui

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.core.app.ActivityCompat
import androidx.core.content.edit
import androidx.core.util.Preconditions
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.selection.ItemKeyProvider
import androidx.recyclerview.selection.SelectionPredicates
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.RecyclerView
import app.editor2.Back
import app.editor2.Discard
import app.editor2.SaveRequested
import base.BaseFragment
import logging.Logger2
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.gv.notes.R
import com.gv.notes.databinding.FragmentTasksBinding
import com.gv.notes.main.ui.custom_views.FloatingActionMode
import com.gv.notes.notes.ui.ClearEditTextAction
import com.gv.notes.tasks.data.database.Task
import device.DeviceUtils
import dialogs.Dialogs
import flows.collectIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.notes.recycler.AdapterKeyProvider
import recycler.TaskDetailsLookup
import selection.TasksSelectionObserver
import app.settings.SettingsMenuClickListener
import reminders.TaskSelectionKey
import app.ui.support.PopupTouchListener
import uievent.ShowDialogEvent
import uievent.UiEvent

class TasksFragment : BaseFragment() {

    // Scoped to the activity: the reminder dialogs read the same editor state.
    override val viewModel: TasksViewModel by activityViewModels()
    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! in the listeners
     * relies on that window.
     */
    var binding: FragmentTasksBinding? = null
    /**
     * Lives as long as the fragment, not the view, so onDestroyView clears its callbacks instead
     * of discarding it.
     */
    val adapter: TasksAdapter by lazy { TasksAdapter(TaskDiffCallback()) }

    /**
     * Starts true; while it is false the drag helper is attached, and the value survives view
     * recreation.
     */
    var hideFinished = true

    /**
     * Plain instance field, so it restarts at 0 with every new fragment instance and is never
     * saved.
     */
    var permissionRequestCount = 0
    /**
     * Result launchers must be registered while the fragment is being created, so this is done at
     * construction. A grant clears the "prohibited" flag; a refusal sets it once more than two
     * requests were made, and the permission dialog then stops offering the request.
     */
    private val alarmPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        viewModel.actions.taskRemindersPrefs.edit {
            // The counter is raised before each launch, so with a fresh fragment the first refusal
            // that sets the flag is the third request (count 3 > 2); refusals at counts 1 and 2
            // write nothing and leave the stored flag as it was.
            if (granted) putBoolean(PERMISSIONS_PROHIBITED, false)
            else if (permissionRequestCount > 2) putBoolean(PERMISSIONS_PROHIBITED, true)
        }
    }

    /**
     * Built in applyListeners and set to null in onDestroyView.
     */
    var selectionTracker: SelectionTracker<TaskSelectionKey>? = null
    /**
     * Non-null only while drag mode is on, so it can be detached when the mode ends.
     */
    var itemTouchHelper: ItemTouchHelper? = null

    override fun applyListeners() {
        // Style values are chosen once per applyListeners call, from the dark-mode state at that
        // moment.
        adapter.style = when (DeviceUtils.isDarkMode()) {
            true -> viewModel.getTasksStyle().toDarkValues()
            false -> viewModel.getTasksStyle().toLightValues()
        }
        adapter.onItemClick = ::onTaskItemClick
        // The !! works because the tracker is assigned later in this same method, before any long
        // click can arrive.
        adapter.onItemLongClick = { key: TaskSelectionKey -> selectionTracker!!.select(key) }
        adapter.onReminderClick = { task, isChecked ->
            viewLifecycleOwner.lifecycleScope.launch { updateReminder(viewModel, task, isChecked) }
        }
        adapter.itemCallback = TasksFragmentAction(this, 1)

        binding!!.rvTasks.adapter = adapter

        binding!!.fab.setOnClickListener {
            viewModel.onAddTaskClick()
        }

        val editText = binding!!.editText
        // Every text change restarts the list source, switching between the full list and search
        // results.
        editText.doAfterTextChanged {
            loadTasks(viewLifecycleOwner.lifecycleScope)
        }
        editText.setOnTouchListener(
            PopupTouchListener(
                ClearEditTextAction(editText, 1),
                2
            )
        )

        val recyclerView = binding!!.rvTasks
        // createParcelableStorage needs a Parcelable key type; if TaskSelectionKey were not one,
        // this throws IllegalArgumentException here.
        Preconditions.checkArgument(Parcelable::class.java.isAssignableFrom(TaskSelectionKey::class.java))
        val trackerBuilder =
            SelectionTracker.Builder(
                recyclerView.toString(),
                recyclerView,
                @Suppress("UNCHECKED_CAST") (AdapterKeyProvider(adapter) as ItemKeyProvider<TaskSelectionKey>),
                TaskDetailsLookup(recyclerView),
                StorageStrategy.createParcelableStorage(TaskSelectionKey::class.java)
            )
        // Any key may be selected, and any number of keys.
        trackerBuilder.withSelectionPredicate(SelectionPredicates.createSelectAnything())
        selectionTracker = trackerBuilder.build()
        // The adapter is given the same tracker instance that the observer watches.
        adapter.selectionTracker = selectionTracker
        selectionTracker?.addObserver(TasksSelectionObserver(this))

        binding!!.hideFinishedButton.setOnClickListener {
            // Each tap flips the mode: starting from true, the first tap sets false, does a full
            // rebind and attaches a new reorder helper, and the next tap detaches and drops it.
            hideFinished = !hideFinished
            adapter.selectionMode = hideFinished
            adapter.notifyDataSetChanged()

            if (!hideFinished) {
                val helper = ItemTouchHelper(ItemReorderCallback(this, 0))
                itemTouchHelper = helper
                helper.attachToRecyclerView(binding!!.rvTasks)
            } else {
                itemTouchHelper?.attachToRecyclerView(null)
                itemTouchHelper = null
            }
        }

        // Restores drag mode when the view is recreated while hideFinished is still false, because
        // the field outlives the view.
        if (!hideFinished) {
            itemTouchHelper = ItemTouchHelper(ItemReorderCallback(this, 0)).also { it.attachToRecyclerView(binding!!.rvTasks) }
        }

        // Apply stores the dragged order (priority = position).
        binding!!.mbApply.setOnClickListener(TasksClickListener(this, 3))

        // The selection is copied into a HashSet before the view model call, and then the
        // selection is cleared and the add button shown.
        binding!!.actionMode.getDeleteButton().setOnClickListener {
            selectionTracker?.let { viewModel.deleteTasks(it.selection.toHashSet()) }
            showFabAndHints()
        }

        binding!!.actionMode.getPinButton().setOnClickListener {
            selectionTracker?.let { viewModel.pinTasks(it.selection.toHashSet()) }
            showFabAndHints()
        }

        // Runs for the view's lifetime; receiveAsFlow hands each channel element to only one
        // collector, and elements that are not UiEvent are dropped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.eventChannel.receiveAsFlow().collect { if (it is UiEvent) onEvent(it) }
        }

        TasksHeader.setContent(binding!!.composeView, this)
    }

    private fun onTaskItemClick(task: Task) {
        viewModel.onEvent(OnItemClicked(task))
    }

    fun onEvent(event: UiEvent) {

        // Each ShowDialogEvent tag selects one action; an unknown tag or a different event type
        // does nothing.
        if (event is ShowDialogEvent && event.tag == "tag_show_auto_save_dialog_for_new_task") {
            showAutoSaveDialog("new")
        } else if (event is ShowDialogEvent && event.tag == "tag_show_auto_save_dialog_for_existing_task") {
            showAutoSaveDialog("changed")
        } else if (event is ShowDialogEvent && event.tag == "tag_show_settings") {

            val popupmenu = PopupMenu(requireContext(), requireView())
            popupmenu.menu.add(R.string.menu_advance_settings).setOnMenuItemClickListener(
                SettingsMenuClickListener(this, 4)
            )
            popupmenu.show()
        } else if (event is ShowDialogEvent && event.tag == "tag_show_reminders") {
            findNavController().navigate(R.id.tasksReminderFragment, null, null)
        } else if (event is ShowDialogEvent && event.tag == "tag_resolve_permissions") {
            // Below API 31 the permission event is ignored.
            if (Build.VERSION.SDK_INT < 31) return
            // Once the prohibited flag is stored, only an explanatory dialog with a no-op button
            // is shown and no request is made.
            if (viewModel.actions.taskRemindersPrefs.getBoolean(PERMISSIONS_PROHIBITED, false))
                showPermissionDialog(
                    getString(R.string.msg_exact_alarm_permission_2)
                ) { _, _ -> }
            else {
                // When the system advises a rationale, the request runs only after OK in the
                // dialog; otherwise it is made at once.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(),
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                ) {
                    showPermissionDialog(getString(R.string.msg_exact_alarm_permission_1)) { _, _ ->
                        requestExactAlarmPermission()
                    }
                } else {
                    requestExactAlarmPermission()
                }
            }
        } else if (event is ShowDialogEvent && event.tag == "tag_request_ignore_battery_optimizations") {
            // Opens the system request for this package to be excluded from battery optimizations.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                startActivity(
                    Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                        .setData(Uri.parse("package:${requireContext().packageName}"))
                )
            }
        }
    }

    fun loadTasks(coroutineScope: CoroutineScope) {
        // Cancelling first ensures that only one flow feeds the adapter at a time.
        saveJob?.cancel()

        val text = binding!!.editText.text

        // Without a search the whole list goes through EmptyStateUpdater, which also shows the
        // empty page's hint.
        if (text.isBlank()) {
            saveJob = collectIn(viewModel.uiStateHolder, coroutineScope, EmptyStateUpdater(this))
            return
        }

        val filterFlow: Flow<List<Task>> =
            run {
                // Typed "milk" becomes the query "%milk%".
                val searchQuery = binding!!.editText.text?.toString()?.let { "%$it%" } ?: ""

                viewModel.searchTasks(searchQuery)
            }

        saveJob = collectIn(filterFlow, coroutineScope) { tasks ->
            adapter.submitList(tasks)
        }
    }

    fun showFabAndHints() {
        binding!!.fab.show()
        selectionTracker?.clearSelection()
    }

    /**
     * The initial load uses the scope passed in here, while later loads from text changes use
     * viewLifecycleOwner.lifecycleScope. Any emission from either update flow forces a full
     * rebind.
     */
    override fun observeFlows(coroutineScope: CoroutineScope) {
        super.observeFlows(coroutineScope)
        loadTasks(coroutineScope)

        collectIn(Logger2.taskUpdates, coroutineScope) {
            adapter.notifyDataSetChanged()
        }
        collectIn(Logger2.styleUpdates, coroutineScope) {
            adapter.notifyDataSetChanged()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, since the fragment framework attaches the
        // returned view.
        val root = inflater.inflate(R.layout.fragment_tasks, container, false)

        // Builds the exception with the resource name of the absent view, so a layout mismatch
        // fails here instead of at first use.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val composeView = root.findViewById<ComposeView>(R.id.composeView)
            ?: throw missingView(R.id.composeView)
        val editText = root.findViewById<EditText>(R.id.edit_text)
            ?: throw missingView(R.id.edit_text)
        val fab = root.findViewById<FloatingActionButton>(R.id.fab)
            ?: throw missingView(R.id.fab)
        val actionMode = root.findViewById<FloatingActionMode>(R.id.action_mode)
            ?: throw missingView(R.id.action_mode)
        // hint_icon and tv_hint are only checked for presence and are not kept in the binding.
        root.findViewById<ImageView>(R.id.hint_icon)
            ?: throw missingView(R.id.hint_icon)
        val hintsGroup = root.findViewById<LinearLayout>(R.id.hints_group)
            ?: throw missingView(R.id.hints_group)
        val hideFinishedButton = root.findViewById<MaterialButton>(R.id.hide_finished_button)
            ?: throw missingView(R.id.hide_finished_button)
        val mbApply = root.findViewById<MaterialButton>(R.id.mb_apply)
            ?: throw missingView(R.id.mb_apply)
        val rvTasks = root.findViewById<RecyclerView>(R.id.rv_tasks)
            ?: throw missingView(R.id.rv_tasks)
        root.findViewById<TextView>(R.id.tv_hint)
            ?: throw missingView(R.id.tv_hint)

        // Throws ClassCastException if the layout root is not a RelativeLayout.
        val rootLayout = root as RelativeLayout
        binding = FragmentTasksBinding(
            rootLayout,
            composeView,
            editText,
            fab,
            actionMode,
            hintsGroup,
            hideFinishedButton,
            mbApply,
            rvTasks
        )

        return rootLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the list collection so that no list is submitted after the view is gone.
        saveJob?.cancel()
        saveJob = null
        binding!!.rvTasks.adapter = null // Critical: Release adapter reference
        // The callbacks capture this fragment, so they are cleared because the adapter outlives
        // the view.
        adapter.onItemClick = null
        adapter.onItemLongClick = null
        adapter.onReminderClick = null
        adapter.itemCallback = null
        binding = null
        // Dropping the tracker releases TasksSelectionObserver's hold on this fragment.
        selectionTracker = null
        itemTouchHelper = null
    }

    private fun showAutoSaveDialog(
        which: String
    ) {
        val builder = MaterialAlertDialogBuilder(requireContext())

        // "changed" sets a title and a message, "new" sets only a title, and any other value sets
        // neither.
        if (which == "changed") {
            builder.setTitle(getString(R.string.title_do_you_have_to_save_task))
            builder.setMessage(getString(R.string.msg_do_you_have_to_save_task))
        } else if (which == "new") {
            builder.setTitle(getString(R.string.title_save_or_cancel))
        }

        // Each choice is sent back to the view model as an editor event.
        builder.setPositiveButton(getString(R.string.action_save)) { _: DialogInterface?, _: Int ->
            viewModel.sendEvent(SaveRequested)
        }

        // Cancel goes back to the editor; "No" closes it without saving.
        builder.setNegativeButton(getString(R.string.action_cancel)) { _: DialogInterface?, _: Int ->
            viewModel.sendEvent(Back)
        }

        builder.setNeutralButton(getString(R.string.lbl_no)) { _: DialogInterface?, _: Int -> viewModel.sendEvent(Discard) }

        // Back and outside taps are ignored, so one of the three buttons must be chosen.
        builder.setCancelable(false)
        builder.show()
    }

    /**
     * Holds the job started by the latest loadTasks call, so it can be cancelled.
     */
    private var saveJob: Job? = null

    fun requestExactAlarmPermission() {
        // Does nothing below API 31; otherwise it counts the request, then launches the permission
        // request and opens the system exact-alarm screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionRequestCount++

            alarmPermissionLauncher.launch(Manifest.permission.SCHEDULE_EXACT_ALARM)

            // The exact alarm settings screen is opened as well
            startActivity(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM))
        }
    }

    /**
     * The title argument becomes the dialog's message, and the dialog title is always the fixed
     * permission string.
     */
    private fun showPermissionDialog(title: String, listener: DialogInterface.OnClickListener) {
        Dialogs.showDialog(
            requireContext(),
            title = getString(R.string.title_please_allow_permission),
            message = title,
            positiveButtonText = getString(android.R.string.ok),
            positiveButtonClickListener = listener,
            negativeButtonText = getString(R.string.lbl_dont_show_again),
            negativeButtonClickListener = { _, _ -> }
        )
    }

    /**
     * Selection mode of the list, as the helpers read it.
     */
    val adapterTracker: SelectionTracker<TaskSelectionKey>?
        get() = selectionTracker

    /**
     * Clears the selection and shows the add button again.
     */
    fun hideSelection() = showFabAndHints()

    /**
     * The same as a tap on the drag-mode button.
     */
    fun toggleHideFinished() {
        // No-op when the view is gone, because binding is null then.
        binding?.hideFinishedButton?.performClick()
    }

    companion object {
        /**
         * Set once the user refused the exact-alarm permission more than twice.
         */
        const val PERMISSIONS_PROHIBITED = "permissionsForMakingRemindersProhibited"
    }
}
