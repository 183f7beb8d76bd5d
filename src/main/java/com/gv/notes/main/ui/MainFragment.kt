/*
 * Hosts the main screen: a ViewPager2 fed by MainPagerAdapter, optional tabs, a toolbar menu and a
 * selection action bar. onCreateView inflates the layout and binds the views by id, throwing if
 * any is missing. onViewCreated wires the adapter, tab mediator, page callback, touch tracker,
 * event collectors and battery-optimization prompt. onDestroyView tears these down before clearing
 * binding. binding is non-null only between onCreateView and onDestroyView, and many steps
 * dereference it with !!.
 */
package com.gv.notes.main.ui

import com.gv.notes.databinding.FragmentMainBinding
import com.gv.notes.databinding.ActionBarButtonsBinding
import app.bridge.ViewClickListener
import app.main.ui.DismissClickListener
import app.main.ui.MainPagerAdapter
import app.main.ui.MainTabConfigurationStrategy
import app.main.ui.MainViewModel
import app.main.ui.ObserveEvents
import app.main.ui.PageChangeCallback
import app.main.ui.collectMainEvents
import app.notes.recycler.RecyclerTouchTracker
import events.InvalidateMenuEvent
import base.BaseFragment
import logging.Logger2
import androidx.viewbinding.ViewBindings
import util.collectWithLifecycleOf
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.content.edit
import androidx.core.view.get
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.launch

class MainFragment : BaseFragment() {

    /**
     * Companion fields are shared by every instance and outlive any single fragment's view.
     */
    companion object {
        var isFirstLaunch: Boolean = false
        var currentTabTitle: String = ""
    }

    var binding: FragmentMainBinding? = null

    private var pagerAdapter: MainPagerAdapter? = null

    private var tabMediator: TabLayoutMediator? = null
    private var pageChangeCallback: PageChangeCallback? = null

    private val viewModelProvider: Lazy<MainViewModel> = activityViewModels<MainViewModel>()

    override val viewModel: MainViewModel get() = viewModelProvider.value

    /**
     * Events other than InvalidateMenuEvent are ignored, and after the view is destroyed the null
     * binding makes this call do nothing.
     */
    fun handleEvent(event: Any) {
        if (event is InvalidateMenuEvent) {
            (binding?.toolbar as Toolbar?)?.invalidateMenu()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(2131492928, container, false)
        // Id of the view being looked up, reported if it is missing
        var missingId = 2131296595
        // Each lookup first stores its id in missingId, so the exception names the resource of the
        // first view that was not found.
        val actionBarView: View? = ViewBindings.findChildViewById(view, 2131296595)
        if (actionBarView != null) {
            val actionBar = ActionBarButtonsBinding.bind(actionBarView)
            missingId = 2131297000
            val tabLayout: TabLayout? = ViewBindings.findChildViewById(view, 2131297000)
            if (tabLayout != null) {
                missingId = 2131297046
                val toolbar: Toolbar? = ViewBindings.findChildViewById(view, 2131297046)
                if (toolbar != null) {
                    missingId = 2131297105
                    val pager: ViewPager2? = ViewBindings.findChildViewById(view, 2131297105)
                    if (pager != null) {
                        // Throws ClassCastException if the inflated root is not a LinearLayout.
                        val root = view as LinearLayout
                        binding = FragmentMainBinding(root, actionBar, tabLayout, toolbar, pager)
                        return root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * removePageChangeCallback and removeBindings both dereference binding with !!, so
     * removeBindings, which nulls it, must run last.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        removePageChangeCallback()
        removeTabMediator()
        removeBindings()
    }

    /**
     * Does nothing if no callback was registered.
     */
    private fun removePageChangeCallback() {
        pageChangeCallback?.let {
            (binding!!.pager as ViewPager2).unregisterOnPageChangeCallback(it)
            pageChangeCallback = null
        }
    }

    /**
     * The mediator exists only when there were several tabs, so this can be a no-op apart from
     * clearing the field.
     */
    private fun removeTabMediator() {
        tabMediator?.detach()
        tabMediator = null
    }

    /**
     * Detaching the adapter before dropping references lets the pager release it together with the
     * view.
     */
    private fun removeBindings() {
        (binding!!.pager as ViewPager2).adapter = null
        pagerAdapter = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs in the view lifecycle scope, so the collection is cancelled when the view is
        // destroyed.
        this.viewLifecycleOwner.lifecycleScope.launch {
            collectMainEvents(this@MainFragment)
        }

        pagerAdapter = MainPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        (binding!!.pager as ViewPager2).adapter = pagerAdapter

        val tabs = viewModel.mainScreenTabs()
        // A single tab gets no TabLayoutMediator, so the tab strip is not linked to the pager.
        if (tabs.size > 1) {
            tabMediator = TabLayoutMediator(
                binding!!.tabLayout as TabLayout,
                binding!!.pager as ViewPager2,
                MainTabConfigurationStrategy(tabs, this)
            ).also { it.attach() }
        }

        pageChangeCallback = PageChangeCallback(this, 0)

        (binding!!.pager as ViewPager2).registerOnPageChangeCallback(pageChangeCallback!!)

        val viewPager = binding!!.pager as ViewPager2
        // The safe cast leaves the touch tracker unattached if the pager's first child is not a
        // RecyclerView.
        val pagerRecyclerView = viewPager[0] as? RecyclerView
        pagerRecyclerView?.let { rv ->
            val monitor = RecyclerTouchTracker()
            // The same tracker object is registered below as both the item-touch and the scroll
            // listener of the pager's RecyclerView.
            monitor.pointerId = -1

            // Monitor touch
            rv.addOnItemTouchListener(monitor)

            // Monitor scroll
            rv.addOnScrollListener(monitor)
        }

        Logger2.eventFlow.collectWithLifecycleOf(viewLifecycleOwner, ObserveEvents(this))
        // Passing viewLifecycleOwner removes the menu provider when the view lifecycle is
        // destroyed.
        binding!!.toolbar.addMenuProvider(app.bridge.FragmentMenuProvider(this, 1), viewLifecycleOwner)
        // The bar shows while notes are selected; closing it ends the selection.
        Logger2.isOverlayVisible.collectWithLifecycleOf(viewLifecycleOwner) {
            binding?.actionBar?.root?.visibility = if (it) View.VISIBLE else View.GONE
            // Hiding the bar also forces fabVisibility to false.
            if (!it) Logger2.fabVisibility.value = false
        }

        (binding?.actionBar as ActionBarButtonsBinding?)?.let {
            (it.primaryButton as ImageButton).setOnClickListener(ViewClickListener(this, 1))
            (it.secondaryButton as ImageButton).setOnClickListener(DismissClickListener(0))
        }

        // Ask to ignore battery optimizations on the first launch, or whenever offline sync is enabled
        val settings = viewModel.preferences

        // The flag defaults to true and is immediately written as false. On the first launch it
        // therefore reads true and the prompt can open; on later launches the prompt depends only
        // on offlineSync.
        val askBatteryOptimizations = settings.getBoolean("isFirstTimeAskingForIgnoreBatteryOptimizations", true)
        if (askBatteryOptimizations) {
            settings.edit {
                putBoolean("isFirstTimeAskingForIgnoreBatteryOptimizations", false)
            }
        }

        // This settings action exists only from API 23. While offlineSync is on, the prompt opens
        // on view creation unless the app is already exempt.
        if ((askBatteryOptimizations
                || viewModel.syncPreferences.value.getBoolean("offlineSync", false))
            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            && requireContext().getSystemService(PowerManager::class.java)
                ?.isIgnoringBatteryOptimizations(requireContext().packageName) != true
        ) {
            // The != true test makes a null PowerManager count as not exempt, so the prompt still
            // opens in that case. The intent's data is a package: URI naming this app.
            startActivity(
                Intent(
                    Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                ).setData(Uri.parse("package:${requireContext().packageName}"))
            )
        }
    }
}
