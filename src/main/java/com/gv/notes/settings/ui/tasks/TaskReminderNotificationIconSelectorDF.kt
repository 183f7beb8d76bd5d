/*
 * Presents a dialog that lists task reminder notification icons as radio choices. onCreateView
 * inflates and binds the layout by hand. onViewCreated then attaches the one lazily created
 * adapter, starts loading the options on the IO dispatcher and routes each selection to a saver.
 * Both the loader and the saver receive this fragment and run in the view lifecycle scope, so they
 * are cancelled when the view is destroyed. showIcons passes a list of icons to the adapter.
 */
package com.gv.notes.settings.ui.tasks

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.gv.notes.databinding.DialogTaskReminderIconsBinding
import androidx.viewbinding.ViewBindings
import android.content.SharedPreferences
import app.settings.item.TaskReminderNotificationIcon
import app.tasks.settings.TaskReminderIconOptionsLoader
import app.tasks.settings.TaskReminderIconSaver
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import com.gv.notes.settings.ui.adapters.RadioAdapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

class TaskReminderNotificationIconSelectorDF : DialogFragment()
{
    private var binding: DialogTaskReminderIconsBinding? = null

    private val adapter by lazy { RadioAdapter() }

    /**
     * Koin resolves this lazily on first access, using the qualifier named TasksReminders.
     */
    val viewModelData: SharedPreferences by inject(named("TasksReminders"))

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View
    {
        val root = inflater.inflate(2131492914, container, false)
        // The list is searched among the root's children, not the root itself.
        val list = ViewBindings.findChildViewById<RecyclerView>(root, 2131296681)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(2131296681)
            )
        // The cast throws ClassCastException if the inflated root is not a LinearLayout; the let
        // block stores the binding and returns its root as the dialog's view.
        return DialogTaskReminderIconsBinding(root as LinearLayout, list).let()
        {
            binding = it
            return@let binding!!.root
        }
    }

    override fun onDestroyView()
    {
        super.onDestroyView()

        // The adapter is a fragment field and outlives the view, so it is detached first to drop
        // the RecyclerView's reference to it.
        binding!!.list.adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        binding!!.list.adapter = adapter

        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO)
        {
            TaskReminderIconOptionsLoader(this@TaskReminderNotificationIconSelectorDF).load()
        }

        // Each selection starts its own save on the IO dispatcher, so quick repeated taps can run
        // several saves at once with no ordering between them.
        adapter.selectionCallback = { selection ->
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                TaskReminderIconSaver(this@TaskReminderNotificationIconSelectorDF, selection).save()
            }
        }
    }

    /** Shows the icon choices, the stored one ticked. */
    fun showIcons(icons: List<TaskReminderNotificationIcon>) {
        adapter.submitList(icons)
    }
}
