/*
 * Shows the two main screen tabs, notes and tasks, as a draggable checklist. The comma-separated
 * mainScreenTabs preference becomes two MainScreenTab rows that are submitted to a
 * CheckItemAdapter. An ItemTouchHelper with TabReorderCallback moves the rows, and each drag
 * starts from the adapter's itemCallback. The binding, touch helper and callback exist only
 * between onViewCreated and onDestroyView. The adapter and preferences last as long as the
 * fragment.
 */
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
import app.bridge.MultiTypeDiffCallback
import app.settings.SettingsClickListener
import app.settings.TabReorderCallback
import app.settings.item.MainScreenTab
import com.gv.notes.R
import com.gv.notes.backup_restore.ui.SharedPreferencesSupplier
import com.gv.notes.settings.ui.adapters.CheckItemAdapter
import org.koin.core.qualifier.named
import com.gv.notes.databinding.MainScreenTabsSettingsBinding
import androidx.viewbinding.ViewBindings

internal class MainScreenTabsSettingsFragment : Fragment() {
    /**
     * Created once per fragment, so it outlives view recreation; getAdapter casts its value to
     * non-null.
     */
    internal val adapter: Lazy<CheckItemAdapter?> = lazy<CheckItemAdapter?>(
        { CheckItemAdapter() }
    )
    private var binding: MainScreenTabsSettingsBinding? = null
    /**
     * Resolved on first access from SharedPreferencesSupplier with the koin qualifier
     * MainSettings; later reads reuse the same instance.
     */
    private val preferences: Lazy<SharedPreferences> = lazy<SharedPreferences>(
        LazyThreadSafetyMode.SYNCHRONIZED,
        SharedPreferencesSupplier(this, named("MainSettings"))
    )

    /**
     * Set in onViewCreated and read lazily by the adapter's drag callback.
     */
    var itemTouchHelper: ItemTouchHelper? = null

    /** Tab keys as stored now, read by the save button. */
    internal val savedTabs: List<String?> get() = getMainScreenTabs()

    internal val mainPrefs: SharedPreferences get() = preferences.value

    private fun getAdapter(): CheckItemAdapter {
        return this.adapter.value as CheckItemAdapter
    }

    private fun getMainScreenTabs(): List<String?> {
        // Tab order is stored as a comma-separated list
        val data: String? = this.preferences.value.getString("mainScreenTabs", null)
        // A missing key yields notes then tasks; a stored "tasks" yields a one-element list.
        return if (data != null) data.split(
            ","
        ) else listOf<String?>("notes", "tasks")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.main_screen_tabs_settings, container, false)
        // id tracks the last lookup so the exception reports the missing view.
        var id = R.id.add_btn
        val addBtn = ViewBindings.findChildViewById<Button?>(root, id)
        if (addBtn != null) {
            id = R.id.description_tv
            if (ViewBindings.findChildViewById<TextView?>(root, id) != null) {
                id = R.id.rv_recycler_view
                val recyclerView = ViewBindings.findChildViewById<RecyclerView?>(root, id)
                if (recyclerView != null) {
                    id = R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById<Toolbar?>(root, id)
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
        val binding = binding!!
        binding.recyclerView.adapter = null
        // The adapter outlives the view, so its callback is cleared to stop it reaching this
        // fragment's touch helper.
        getAdapter().itemCallback = null
        this.binding = null
        this.itemTouchHelper = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding: MainScreenTabsSettingsBinding = binding!!

        binding.toolbar.setNavigationOnClickListener(SettingsClickListener(this, 0))
        // The lambda reads itemTouchHelper only when a drag starts, so assigning it just after is
        // fine.
        getAdapter().itemCallback = { holder -> this@MainScreenTabsSettingsFragment.itemTouchHelper!!.startDrag(holder) }
        binding.recyclerView.adapter = getAdapter()
        this.itemTouchHelper = ItemTouchHelper(TabReorderCallback(this))
        this.itemTouchHelper!!.attachToRecyclerView(binding.recyclerView)

        // Row ids stay fixed: notes is always 0 and tasks always 1. For example, "tasks,notes"
        // gives row one (1, checked, tasks) and row two (0, checked, notes).
        val tabs = getMainScreenTabs()
        val list = java.util.ArrayList<MainScreenTab?>()
        list.add(
            MainScreenTab(
                (if (tabs.first() == "notes") 0 else 1).toLong(),
                true,
                getString(if (tabs.first() == "notes") R.string.notes else R.string.tasks)
            )
        )
        // The second row is checked only when two tabs are stored, so "notes" alone leaves tasks
        // unchecked.
        list.add(
            MainScreenTab(
                (if (tabs.first() == "notes") 1 else 0).toLong(),
                tabs.size == 2,
                getString(if (tabs.first() == "notes") R.string.tasks else R.string.notes)
            )
        )
        getAdapter().submitList(list)

        binding.addBtn.setOnClickListener(SettingsClickListener(this, 1))
    }
}
