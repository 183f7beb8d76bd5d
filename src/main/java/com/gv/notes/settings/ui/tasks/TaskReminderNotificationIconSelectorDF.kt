package com.gv.notes.settings.ui.tasks

import coroutines.DispatcherProvider
import coroutines.launch
import databinding.ListBinding
import views.ViewLookup
import com.gv.notes.settings.ui.adapters.RadioAdapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.u_2
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

class TaskReminderNotificationIconSelectorDF : u_2()
{
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: ListBinding? = null

    private val adapter by lazy { RadioAdapter() }

    /**
     * Scoped to the activity, so the callBack set by whoever opened this dialog is the one invoked
     * here.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity())[TaskIconsSelectorVM::class.java] }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View
    {
        val root = inflater.inflate(2131492914, container, false)
        // The list is searched among the root's children, not the root itself.
        val list = ViewLookup.findChildViewById(2131296681, root) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(2131296681)
            )
        return ListBinding(root as LinearLayout, list).let()
        {
            binding = it
            return@let binding!!.root
        }
    }

    override fun onDestroyView()
    {
        super.onDestroyView()

        // The adapter outlives the view, so it is detached here to keep it from holding the
        // destroyed RecyclerView.
        binding!!.list.adapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        binding!!.list.adapter = adapter

        // Tied to the view lifecycle, so loading is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(DispatcherProvider.dispatcher)
        {
            app.tasks.settings.TaskReminderIconOptionsLoader(this@TaskReminderNotificationIconSelectorDF)
        }

        // Navigates up even when no callBack is set.
        adapter.selectionCallback = { selection ->
            viewModel.callBack?.invoke(selection)
            findNavController().navigateUp()
        }
    }
}
