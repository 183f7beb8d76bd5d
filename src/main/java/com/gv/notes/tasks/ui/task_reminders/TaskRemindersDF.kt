/*
 * A dialog that lists the reminders of the task held in the shared TasksViewModel state and lets
 * the user toggle, edit, delete and add them. onCreateView builds the binding, setupListeners uses
 * it to wire the adapter callbacks and buttons, and observeState pushes each new reminders list
 * into the adapter. Every user action ends in a view model call or a navigation, and the list
 * refreshes only when the state flow emits again. onDestroyView drops the binding and the
 * callbacks that hold the fragment, while the lazily built adapter remains.
 */
package com.gv.notes.tasks.ui.task_reminders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import base.BaseNotesDialogFragment
import viewmodel.BaseViewModel
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.gv.notes.databinding.SheetTaskRemindersBinding
import com.gv.notes.tasks.ui.TasksViewModel
import flows.launchCollect
import kotlinx.coroutines.CoroutineScope

class TaskRemindersDF : BaseNotesDialogFragment() {

    /**
     * activityViewModels scopes the model to the host activity, so this dialog sees the same
     * actions and state as the other screens of that activity.
     */
    val tasksViewModel: TasksViewModel by activityViewModels()
    /**
     * Built once per fragment instance, so it outlives each view; onDestroyView detaches it.
     */
    val adapter by lazy { ReminderAdapter(ReminderDiffCallback()) }

    override val viewModel: BaseViewModel get() = tasksViewModel

    override fun observeState(scope: CoroutineScope) {
        super.observeState(scope)

        launchCollect(tasksViewModel.actions.stateFlow, scope) {
            // The reminders of the task open in the editor.
            adapter.submitList(it.reminders)
        }
    }

    override fun setupListeners() {
        // Nothing is wired while binding is null, so this must run after onCreateView.
        binding?.apply {

            // The toggle sends a copy with the new isEnabled value; the list is resubmitted only
            // when the state flow emits.
            adapter.onCheckedChange = { value, item ->
                tasksViewModel.actions.updateReminder(item.copy(isEnabled = value))
            }

            adapter.onEditClick = ReminderActionHandler(this@TaskRemindersDF, 0)

            adapter.onDeleteClick = ReminderActionHandler(this@TaskRemindersDF, 1)

            reminderList.adapter = adapter
        }

        binding?.apply {
            backButton.setOnClickListener(ReminderSheetClickListener(this@TaskRemindersDF, 0))

            fab.setOnClickListener(ReminderSheetClickListener(this@TaskRemindersDF, 1))
        }
    }


    /**
     * Non-null from a successful onCreateView until onDestroyView.
     */
    var binding: SheetTaskRemindersBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131492940, container, false)
        // Every required child must be present, otherwise the missing id is reported
        var missingId = 2131296403
        // This view is only checked for presence and is not kept in the binding, the same as the
        // view checked just before emptyText.
        if ((ViewBindings.findChildViewById<Barrier>(view, 2131296403)) != null) {
            missingId = 2131296592
            val fab = ViewBindings.findChildViewById<FloatingActionButton>(view, 2131296592)
            if (fab != null) {
                missingId = 2131296666
                val backButton = ViewBindings.findChildViewById<ImageButton>(view, 2131296666)
                if (backButton != null) {
                    missingId = 2131296910
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131296910)
                    if (recyclerView != null) {
                        missingId = 2131297076
                        val titleText = ViewBindings.findChildViewById<TextView>(view, 2131297076)
                        if (titleText != null) {
                            missingId = 2131297094
                            if ((ViewBindings.findChildViewById<TextView>(view, 2131297094)) != null) {
                                missingId = 2131297102
                                val emptyText = ViewBindings.findChildViewById<TextView>(view, 2131297102)
                                if (emptyText != null) {
                                    val layout = view as ConstraintLayout
                                    binding = SheetTaskRemindersBinding(
                                        layout,
                                        fab,
                                        backButton,
                                        recyclerView,
                                        titleText,
                                        emptyText
                                    )
                                    return layout
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // ReminderActionHandler holds this fragment, so clearing these stops the surviving adapter
        // from reaching the fragment through them after its view is gone.
        adapter.onEditClick = null
        adapter.onDeleteClick = null

        binding?.reminderList?.adapter = null
        binding = null
    }
}
