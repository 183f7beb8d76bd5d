/*
 * Shows the editor's menu items in a list where the user can drag to reorder them, hide them with
 * a check box and recolour them, then save the result. The list in items is the single displayed
 * state: loadMenu rebuilds it from the default items plus hiddenIds, colors and menuItems, and
 * drag moves, colour updates and resets change it in place. Every change is pushed to the adapter
 * as a fresh copy. Loading and saving run on the IO dispatcher, but loadMenu switches to Main
 * before it touches items. Save first copies the current order into menuItems and only then starts
 * the saver.
 */
package com.gv.notes.settings.ui.notes

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.gv.notes.databinding.FragmentNoteEditorMenuSettingsBinding

import com.gv.notes.R
import com.gv.notes.settings.data.NoteEditorMenuItem
import com.gv.notes.settings.ui.adapters.NoteEditorMenuAdapter

import app.editor.coroutines.EditorMenuItems
import app.notes.style.NoteEditorMenuLoader
import app.notes.style.NoteEditorMenuLoader2
import app.notes.style.NoteEditorMenuSaver

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

class NoteEditorMenuSettingsFragment : Fragment() {
    /**
     * Order of ids that loadMenu sorts by. Save sets it from the visible rows, and null counts as
     * an empty order.
     */
    var menuItems: List<Int>? = null
    private var binding: FragmentNoteEditorMenuSettingsBinding? = null

    var itemTouchHelper: ItemTouchHelper? = null
    val adapter by lazy { NoteEditorMenuAdapter() }

    val preferences: SharedPreferences by inject(named("EditorSettings"))
    /**
     * Parses the "hiddenIds" string set into ints, skipping entries that are not numbers. Being
     * lazy, it is read from preferences at most once.
     */
    private val savedHiddenIds by lazy {
        preferences.getStringSet("hiddenIds", hashSetOf())!!.mapNotNull { it.toIntOrNull() }
    }
    var hiddenIds = emptyList<Int>()
    /**
     * Maps each default item's id to its index in MENU_ITEMS. If an id appears twice, associate
     * keeps the later index.
     */
    private val menuPositions: Map<Int, Int> by lazy {
        EditorMenuItems.MENU_ITEMS.withIndex().associate { it.value.id to it.index }
    }
    /**
     * Each entry is expected as "id; colour". An entry without "; " or with a non-number part
     * throws when this is first read.
     */
    private val savedColors by lazy {
        preferences.getStringSet("colorMap", hashSetOf())!!
            .map { it.split("; ") }
            .associate { str -> str[0].toInt() to str[1].toInt() }
    }
    var colors = emptyMap<Int, Int>()
    private val defaultIds by lazy { EditorMenuItems.MENU_ITEMS.map { it.id } }
    /**
     * A missing "menuId" key gives an empty list, and pieces that are not numbers are dropped.
     */
    private val savedOrder by lazy {
        preferences.getString("menuId", null)
            ?.split(", ")
            ?.mapNotNull { it.toIntOrNull() }
            .orEmpty()
    }
    /**
     * Rows in display order. Callers pass the adapter a copy via toList, so later edits here never
     * change a list the adapter already holds.
     */
    val items = arrayListOf<NoteEditorMenuItem>()

    // The editor's keys (noteEditorMenuInvisibleItems, noteEditorMenuAppearance,
    // noteEditorMenuOrdering), read once each by NoteEditorMenuLoader and written by NoteEditorMenuSaver.
    @Suppress("UNCHECKED_CAST")
    val listenersLazy: Lazy<List<Int>> = lazy { NoteEditorMenuLoader(this, 0)() as List<Int> }
    @Suppress("UNCHECKED_CAST")
    val callbacksLazy: Lazy<Map<Int, Int>> = lazy { NoteEditorMenuLoader(this, 1)() as Map<Int, Int> }
    @Suppress("UNCHECKED_CAST")
    val ownerLazy: Lazy<List<Int>> = lazy { NoteEditorMenuLoader(this, 2)() as List<Int> }
    val dividersLazy: Lazy<List<Int>> = lazy { defaultIds }
    // Nothing stored means no item has its placement changed.
    @JvmField
    val colorMap = emptyMap<Int, Int>()

    fun getColorMap(): Map<Int, Int> = colorMap

    /**
     * The property preferences already compiles to a JVM getter named getPreferences, so this
     * function needs a different JVM name to avoid a clash.
     */
    @JvmName("preferencesForSaver")
    fun getPreferences(): SharedPreferences = preferences

    companion object {
        /**
         * A suspend wrapper, so it can only be called from a coroutine, like loadMenu itself.
         */
        suspend fun refreshItems(fragment: NoteEditorMenuSettingsFragment) = fragment.loadMenu()
    }

    // Applies the hidden state and the chosen colours to the default items, sorts them and shows them.
    suspend fun loadMenu() {
        // With hiddenIds = [5] and colors = {5 to c}, item 5 comes out invisible, disabled and
        // coloured c. An item that is only in colors keeps its visibility.
        val loaded = EditorMenuItems.MENU_ITEMS.map { item ->
            val updated = if (hiddenIds.contains(item.id)) item.copy(isVisible = false, isEnabled = false) else item
            if (colors.containsKey(item.id)) {
                colors[item.id]?.let { color -> updated.copy(color = color) } ?: item
            } else {
                updated
            }
        }
        // Ids missing from menuItems get index -1 and sort first, in default order, because the
        // sort is stable. For example, menuItems [3, 1] with defaults [1, 2, 3] gives [2, 3, 1].
        val sorted = loaded.sortedWith(compareBy { menuItems.orEmpty().indexOf(it.id) })
        // Callers run this on IO, but items and the adapter are also changed by UI callbacks, so
        // the swap happens on Main.
        withContext(Dispatchers.Main) {
            items.clear()
            items.addAll(sorted)
            adapter.submitList(items.toList())
        }
    }

    /**
     * Returns quietly when no row has this id.
     */
    fun updateItem(id: Int, color: Int) {
        val item = items.firstOrNull { it.id == id } ?: return
        items.indexOf(item).takeIf { it != -1 }?.let { index ->
            items[index] = item.copy(color = color)
            adapter.submitList(items.toList())
            // Recording the colour here lets a later loadMenu keep it. Adding a pair for an
            // existing id replaces the old colour.
            colors = colors + (id to color)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Each required child is looked up in turn, and id holds the last one tried, so the
        // exception names the first view that is missing.
        val view = inflater.inflate(2131492933, container, false)
        var id = 2131296782
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id)
        if (recyclerView != null) {
            id = 2131296914
            val button = ViewBindings.findChildViewById<Button>(view, id)
            if (button != null) {
                id = 2131297046
                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, id)
                if (toolbar != null) {
                    // Throws ClassCastException if the inflated root is not a ConstraintLayout.
                    val root = view as ConstraintLayout
                    binding = FragmentNoteEditorMenuSettingsBinding(root, recyclerView, button, toolbar)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter lives as long as the fragment, so detaching it and clearing these callbacks
        // drops its references into the destroyed view.
        binding?.recyclerView?.adapter = null
        adapter.checkChangedCallback = null
        adapter.selectCallback = null
        adapter.valueCallback = null
        binding = null
        itemTouchHelper = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.toolbar?.setNavigationOnClickListener {
            findNavController().popBackStack()
        }

        // Runs once for each view creation, in parallel with the wiring below.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            NoteEditorMenuLoader2(this@NoteEditorMenuSettingsFragment).load()
        }

        adapter.apply {
            // Checked means shown. Only hiddenIds changes here, and the row itself is re-rendered
            // at the next loadMenu.
            checkChangedCallback = { item, _, isChecked ->
                hiddenIds = if (isChecked) hiddenIds - item.id else hiddenIds + item.id
            }
            // The helper is assigned further down, and until then the safe call skips the drag.
            dragCallback = { viewHolder -> itemTouchHelper?.startDrag(viewHolder) }
            // The placement popup, anchored on the row's action button.
            selectCallback = { item ->
                (binding?.recyclerView?.findViewHolderForAdapterPosition(items.indexOfFirst { it.id == item.id }) as? com.gv.notes.settings.ui.adapters.ToggleViewHolder)
                    ?.let { holder -> app.bridge.ActionCallback(this@NoteEditorMenuSettingsFragment, 3)(holder.binding.actionButton, item) }
            }
            // Values arrive untyped, and a value that is not an Int throws ClassCastException.
            valueCallback = { id, value ->
                updateItem(id as Int, value as Int)
            }
        }
        binding?.recyclerView?.adapter = adapter

        // Allows vertical drags only; a swipe direction of 0 turns swiping off.
        val helper = ItemTouchHelper(
            object : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ): Boolean {
                    val fromPos = viewHolder.bindingAdapterPosition
                    val toPos = target.bindingAdapterPosition
                    // A holder can lack a position while it is being removed or rebound, and
                    // returning false rejects that step of the move.
                    if (fromPos == RecyclerView.NO_POSITION || toPos == RecyclerView.NO_POSITION) {
                        return false
                    }
                    // Removes and reinserts the row, so [a, b, c] moved from 0 to 1 becomes [b, a,
                    // c].
                    items.add(toPos, items.removeAt(fromPos))
                    adapter.submitList(items.toList())
                    return true
                }

                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit
            }
        )
        itemTouchHelper = helper
        helper.attachToRecyclerView(binding?.recyclerView)

        // Clears hidden items and colours but keeps menuItems, so the reloaded list keeps the
        // saved order.
        binding?.divider?.setOnClickListener {
            hiddenIds = emptyList()
            colors = emptyMap()
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                loadMenu()
            }
        }

        // The reset dialog (visible items, order, placement) of the toolbar's first item.
        binding?.toolbar?.addMenuProvider(app.bridge.FragmentMenuProvider(this, 6), viewLifecycleOwner)
        binding?.toolbar?.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
                inflater.inflate(R.menu.menu_save_colors, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    R.id.action_save -> true.also {
                        // The order is taken before the saver starts, so the saver and any later
                        // loadMenu see the dragged order.
                        menuItems = items.map { it.id }
                        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                            NoteEditorMenuSaver(this@NoteEditorMenuSettingsFragment).save()
                        }
                    }

                    else -> false
                }
            }
        }, viewLifecycleOwner)
    }
}
