package com.gv.notes.settings.ui

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.bridge.DependencyFactory
import app.settings.SettingsClickListener
import app.settings.TabReorderCallback
import app.settings.item.MainScreenTab
import com.gv.notes.R
import com.gv.notes.backup_restore.ui.SharedPreferencesSupplier
import com.gv.notes.settings.ui.adapters.CheckItemAdapter
import di.Qualifier
import text.StringUtils
import collections.CollectionUtils
import collections.ListUtils
import databinding.MainScreenTabsSettingsBinding
import views.ViewFinder

internal class MainScreenTabsSettingsFragment : Fragment() {
    private val adapter: Lazy<CheckItemAdapter?> = lazy<CheckItemAdapter?>(
        DependencyFactory(
            20
        )
    )
    private var binding: MainScreenTabsSettingsBinding? = null
    private val preferences: Lazy<SharedPreferences> = lazy<SharedPreferences>(
        LazyThreadSafetyMode.SYNCHRONIZED,
        SharedPreferencesSupplier(this, Qualifier("MainSettings"), 3)
    )

    private var itemTouchHelper: ItemTouchHelper? = null

    private fun getAdapter(): CheckItemAdapter {
        return this.adapter.getValue() as CheckItemAdapter
    }

    /**
     * Returns tab keys in stored order; when nothing is stored, defaults to notes then tasks.
     */
    private fun getMainScreenTabs(): List<String?> {
        // Tab order is stored as a comma-separated list
        val data: String? = this.preferences.getValue().getString("mainScreenTabs", null)
        return if (data != null) StringUtils.split(
            data,
            arrayOf<String?>(",")
        ) else ListUtils.listOf<String?>(arrayOf<String?>("notes", "tasks"))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.main_screen_tabs_settings, container, false)
        // id tracks the current lookup so the exception names the first missing view.
        // description_tv is only checked, not bound.
        var id = R.id.add_btn
        val addBtn = ViewFinder.findChildViewById<Button?>(id, root)
        if (addBtn != null) {
            id = R.id.description_tv
            if (ViewFinder.findChildViewById<TextView?>(id, root) != null) {
                id = R.id.rv_recycler_view
                val recyclerView = ViewFinder.findChildViewById<RecyclerView?>(id, root)
                if (recyclerView != null) {
                    id = R.id.toolbar
                    val toolbar = ViewFinder.findChildViewById<Toolbar?>(id, root)
                    if (toolbar != null) {
                        val rootView = root as ConstraintLayout

                        val binding = MainScreenTabsSettingsBinding(
                            rootView,
                            addBtn,
                            recyclerView,
                            toolbar
                        )

                        this.binding = binding

                        return rootView
                    }
                }
            }
        }

        val resName: String = root.resources.getResourceName(id)
        throw java.lang.NullPointerException("Missing required view with ID: ".plus(resName))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The lazy adapter outlives the view, so it is detached and its drag callback cleared to
        // avoid holding the destroyed RecyclerView.
        val binding = binding!!
        binding.recyclerView.adapter = null
        getAdapter().itemCallback = null
        this.binding = null
        this.itemTouchHelper = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding: MainScreenTabsSettingsBinding = binding!!

        binding.toolbar.setNavigationOnClickListener(SettingsClickListener(this, 0))
        // Reads itemTouchHelper only when a drag starts, so the helper assigned two lines below is
        // in place first.
        getAdapter().itemCallback = { holder -> this@MainScreenTabsSettingsFragment.itemTouchHelper!!.startDrag(holder) }
        binding.recyclerView.adapter = getAdapter()
        this.itemTouchHelper = ItemTouchHelper(TabReorderCallback(this))
        this.itemTouchHelper!!.attachToRecyclerView(binding.recyclerView)

        // Row ids are fixed per tab: notes is 0 and tasks is 1. Any first key other than notes is
        // shown as tasks.
        val tabs = getMainScreenTabs()
        val list = java.util.ArrayList<MainScreenTab?>()
        // The first row is the first stored tab and is always checked.
        list.add(
            MainScreenTab(
                (if (CollectionUtils.first<String?>(tabs) == "notes") 0 else 1).toLong(),
                true,
                getString(if (CollectionUtils.first<String?>(tabs) == "notes") R.string.notes else R.string.tasks)
            )
        )
        // The second row is the other tab, checked only when both are stored. For example, stored
        // "tasks" gives tasks checked and notes unchecked.
        list.add(
            MainScreenTab(
                (if (CollectionUtils.first<String?>(tabs) == "notes") 1 else 0).toLong(),
                tabs.size == 2,
                getString(if (CollectionUtils.first<String?>(tabs) == "notes") R.string.tasks else R.string.notes)
            )
        )
        getAdapter().submitList(list)

        binding.addBtn.setOnClickListener(SettingsClickListener(this, 1))
    }
}
