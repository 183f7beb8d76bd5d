/*
 * Builds and handles the toolbar menu of one screen, chosen by menuIndex, which stays fixed for
 * the provider's life. onCreateMenu casts fragment to the screen type for that index, then adds or
 * inflates items and sets titles and icons from view-model flags or shared preferences.
 * onMenuItemSelected casts the same way, then flips that state, opens a dialog or navigates.
 * Several branches end with toolbar.invalidateMenu so the menu is rebuilt and its labels follow
 * the new state. The fragment must be the type its index expects, or the first cast throws
 * ClassCastException.
 */
package app.bridge

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.gv.notes.R
import com.gv.notes.backup_restore.ui.cloud_storage.CloudStorageFragment
import com.gv.notes.backup_restore.ui.file_explorer.FileExplorerFragment
import com.gv.notes.main.ui.MainFragment
import com.gv.notes.notes.ui.folder_viewer.FolderViewerFragment
import com.gv.notes.notes.ui.hidden_notes.ValreVanFragment
import com.gv.notes.settings.ui.notes.NoteEditorMenuSettingsFragment
import com.gv.notes.settings.ui.notes.NotesStyleSettingsFragment
import com.gv.notes.settings.ui.tasks.TasksStyleSettingsFragment
import com.gv.notes.tasks.ui.TasksFragment
import com.gv.notes.tasks.ui.PriorityMenuUpdater
import com.gv.notes.settings.ui.notes.NotesStyleSettingsFragment.Companion.applyCardColors
import com.gv.notes.settings.ui.notes.NotesStyleSettingsFragment.Companion.applySecondaryTextColors
import com.gv.notes.settings.ui.notes.NotesStyleSettingsFragment.Companion.applyPrimaryTextColors
import com.gv.notes.settings.ui.notes.NotesStyleSettingsFragment.Companion.applyFolderIconTint
import com.gv.notes.settings.ui.notes.NotesStyleSettingsFragment.Companion.applyPinIconTint
import app.notes.style.NotesStyleItemsLoader
import app.notes.style.MultiChoiceClickListener
import app.tasks.settings.loadStyleSettingsItems
import app.settings.SettingsDialogClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** mode 0 – cloud storage; mode 1 – notes; mode 2 – file explorer; mode 3 – tasks; mode 4 - folder viewer; mode 5 - hidden notes; mode 6 – note editor menu settings; mode 7 - notes style settings; any other mode - tasks style settings  */
internal class FragmentMenuProvider(
    private val fragment: Fragment,
    private val menuIndex: Int
) : MenuProvider {


    @Suppress("UNUSED")
    private fun prepareCloudStorageMenu(menu: Menu) {
        // Nothing
    }

    @Suppress("UNUSED")
    private fun closeCloudStorageMenu(menu: Menu) {
        // Nothing
    }

    @Suppress("UNUSED")
    private fun prepareMainMenu(menu: Menu) {
        // Nothing
    }

    @Suppress("UNUSED")
    private fun closeMainMenu(menu: Menu) {
        // Nothing
    }

    @Suppress("UNUSED")
    private fun prepareFileExplorerMenu(menu: Menu) {
        // Nothing
    }

    @Suppress("UNUSED")
    private fun closeFileExplorerMenu(menu: Menu) {
        // Nothing
    }

    @Suppress("UNUSED")
    private fun prepareTasksMenu(menu: Menu) {
        // Nothing
    }

    @Suppress("UNUSED")
    private fun closeTasksMenu(menu: Menu) {
        // Nothing
    }

    @Suppress("UNUSED")
    private fun prepareFolderViewerMenu(menu: Menu) {
        // Nothing
    }

    @Suppress("UNUSED")
    private fun closeFolderViewerMenu(menu: Menu) {
        // Nothing
    }

    @Suppress("UNUSED")
    private fun prepareValreVanMenu(menu: Menu) {
        // Nothing
    }

    @Suppress("UNUSED")
    private fun closeValreVanMenu(menu: Menu) {
        // Nothing
    }

    @Suppress("UNUSED")
    private fun prepareNoteEditorMenuSettingsMenu(menu: Menu) {
        // Nothing
    }

    @Suppress("UNUSED")
    private fun closeNoteEditorMenuSettingsMenu(menu: Menu) {
        // Nothing
    }

    @Suppress("UNUSED")
    private fun prepareNotesStyleSettingsMenu(menu: Menu) {
        // Nothing
    }

    @Suppress("UNUSED")
    private fun closeNotesStyleSettingsMenu(menu: Menu) {
        // Nothing
    }

    @Suppress("UNUSED")
    private fun prepareTasksStyleSettingsMenu(menu: Menu) {
        // Nothing
    }

    @Suppress("UNUSED")
    private fun closeTasksStyleSettingsMenu(menu: Menu) {
        // Nothing
    }


    /**
     * Every index, 8 included, maps to Unit, so the menu built in onCreateMenu is shown unchanged;
     * indexes above 8 match no branch and likewise do nothing.
     */
    override fun onPrepareMenu(menu: Menu) {
        when (menuIndex) {
            0 -> Unit
            1 -> Unit
            2 -> Unit
            3 -> Unit
            4 -> Unit
            5 -> Unit
            6 -> Unit
            7 -> Unit
            8 -> Unit
        }
    }


    /**
     * Titles and icons are chosen from the current flag or preference, so they stay accurate only
     * because onMenuItemSelected invalidates the toolbar after changing that state.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        when (menuIndex) {
            0 -> {
                val binding = fragment as CloudStorageFragment
                // The title follows isAllFilesShown: true gives activate_navigation_filter and
                // false gives disable_navigation_filter. The item gets id 0, which is the id
                // onMenuItemSelected checks for this screen.
                val index = if (binding.viewModel.isAllFilesShown()) R.string.activate_navigation_filter else R.string.disable_navigation_filter
                val text = binding.getString(index)
                menu.add(0, 0, 0, text)
            }
            1 -> {
                // With hideUserInterface set, nothing is inflated or added, so the main screen
                // shows an empty menu.
                if (!UserPreferences.hideUserInterface) {
                    menuInflater.inflate(R.menu.menu_main, menu)
                    // The tab test is an exact string match on currentTabTitle; on any other tab
                    // the view-type item is removed rather than retitled.
                    if (MainFragment.currentTabTitle == "notes") {
                        val binding = fragment as MainFragment
                        val viewModel = binding.viewModel
                        // A missing notesListView counts as grid_view, the same default the toggle
                        // below reads, so both sides agree before the first write. Example: with
                        // nothing stored, this gives grid_view and the grid_list_view title.
                        val viewType = viewModel.preferences().getString("notesListView", null) ?: "grid_view"
                        val index = if (viewType == "grid_view") R.string.grid_list_view else R.string.detail_list_view
                        val text = binding.getString(index)
                        val item = menu.findItem(R.id.menuViewTypeNotes)
                        item?.setTitle(text)
                        menu.add(0, 0, 4, R.string.expand_all)
                    } else {
                        menu.removeItem(R.id.menuViewTypeNotes)
                    }
                    // The trash screen's way in.
                    menu.add(0, R.id.trash_navigation, 5, R.string.trash_title)
                    // The backup item stays visible only while isFirstLaunch is true; selecting it
                    // clears the flag and rebuilds the menu, which hides the item.
                    val item = menu.findItem(R.id.menuStartBackup)
                    item?.isVisible = MainFragment.isFirstLaunch
                }
            }
            2 -> {
                menuInflater.inflate(R.menu.menu_file_explorer, menu)
                val item = menu.findItem(R.id.menuFilterToggle)
                if (item != null) {
                    val binding = fragment as FileExplorerFragment
                    // This reads fileExplorerAllFiles with a default of true, the same default the
                    // toggle uses; true gives activate_navigation_filter.
                    val isShowed = binding.viewModel.preferences().getBoolean("fileExplorerAllFiles", true)
                    val index = if (isShowed) R.string.activate_navigation_filter else R.string.disable_navigation_filter
                    val text = binding.getString(index)
                    item.title = text
                }
            }
            3 -> {
                val binding = fragment as TasksFragment
                // Priority items are filled from a coroutine tied to the view lifecycle, so they
                // can appear after onCreateMenu returns, and the work is cancelled if the view is
                // destroyed.
                binding.viewLifecycleOwner.lifecycleScope.launch {
                    PriorityMenuUpdater(binding, menu).invoke(this)
                }
            }
            4 -> {
                if (!UserPreferences.hideUserInterface) {
                    menuInflater.inflate(R.menu.menu_main, menu)
                    // Folder viewer reuses menu_main without the edit-list item, and its view-type
                    // title comes from viewModel.isGridView rather than from a preference.
                    menu.removeItem(R.id.menuEditNotesList)
                    val binding = fragment as FolderViewerFragment
                    val isExpanded = binding.viewModel.isGridView
                    val index = if (isExpanded) R.string.grid_list_view else R.string.detail_list_view
                    val text = binding.getString(index)
                    val item = menu.findItem(R.id.menuViewTypeNotes)
                    item?.title = text
                }
            }
            5 -> {
                if (!UserPreferences.hideUserInterface) {
                    menuInflater.inflate(R.menu.menu_main, menu)
                    menu.removeItem(R.id.menuEditNotesList)
                    val binding = fragment as ValreVanFragment
                    // Hidden notes follow the folder-viewer pattern but read isGridView through
                    // viewModelWrapper.
                    val isExpanded = binding.viewModelWrapper.isGridView
                    val index = if (isExpanded) R.string.grid_list_view else R.string.detail_list_view
                    val text = binding.getString(index)
                    val item = menu.findItem(R.id.menuViewTypeNotes)
                    item?.title = text
                }
            }
            6 -> {
                // This is the only item, with id 0; onMenuItemSelected opens the visible-items
                // dialog for it.
                val item = menu.add(0, 0, 0, R.string.settings_visible_menu_items)
                item?.setIcon(R.drawable.ic_visible)?.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            }
            7 -> {
                // Both style-settings screens add the theme item first, at id 0 and order 0, so
                // getItem(0) below returns it; the visible-items item takes id 1.
                menu.add(0, 0, 0, R.string.settings_design_theme).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
                menu.add(0, 1, 1, R.string.settings_visible_menu_items).setIcon(R.drawable.ic_visible).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
                // isNightMode true gives ic_light_mode and false gives ic_dark_mode; the theme
                // toggle flips the flag and invalidates the menu, so this runs again.
                val icon = if ((fragment as NotesStyleSettingsFragment).isNightMode) R.drawable.ic_light_mode else R.drawable.ic_dark_mode
                menu.getItem(0).setIcon(icon)
            }
            else -> {
                menu.add(0, 0, 0, R.string.settings_design_theme_tasks).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
                menu.add(0, 1, 1, R.string.settings_visible_menu_items_tasks).setIcon(R.drawable.ic_visible).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
                // This mirrors the notes style screen, with isThemeDependent choosing the icon.
                val icon = if ((fragment as TasksStyleSettingsFragment).isThemeDependent) R.drawable.ic_light_mode else R.drawable.ic_dark_mode
                menu.getItem(0).setIcon(icon)
            }
        }
    }


    /**
     * Under the MenuProvider contract, true marks the item as handled and false lets it pass to
     * other handlers. Most notes-screen branches return false even after acting.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuIndex) {
            0 -> when (menuItem.itemId) {
                0 -> {
                    (fragment as CloudStorageFragment).run {
                        // The value written under fileExplorerAllFiles is the inverse of
                        // isAllFilesShown; the also block then rebuilds the toolbar for every item
                        // id, so the title changes with it.
                        val showAll = !viewModel.isAllFilesShown()
                        viewModel.preferences().edit { putBoolean("fileExplorerAllFiles", showAll) }
                    }
                    false
                }
                else -> false
            }.also {
                (fragment as CloudStorageFragment).binding!!.toolbar.invalidateMenu()
            }
            1 -> when (menuItem.itemId) {
                R.id.menuStartBackup -> {
                    // The flag is cleared before invalidating, so the rebuilt menu hides the
                    // backup item.
                    MainFragment.isFirstLaunch = false
                    val binding = fragment as MainFragment
                    binding.binding!!.toolbar.invalidateMenu()
                    binding.findNavController().navigate(R.id.backupRestoreFragment)
                    false
                }
                R.id.menuViewTypeNotes -> {
                    val binding = fragment as MainFragment
                    val viewModel = binding.viewModel
                    // Toggles between the two stored values: a missing value or grid_view writes
                    // list_view, and anything else writes grid_view.
                    val viewType = viewModel.preferences().getString("notesListView", null) ?: "grid_view"
                    viewModel.preferences().edit { putString("notesListView", if (viewType == "grid_view") "list_view" else "grid_view") }
                    false
                }
                R.id.menuSortingNotes -> {
                    val binding = fragment as MainFragment
                    binding.findNavController().run {
                        // A destination from the XML graph has no route, so its name stands in.
                        // "notesSorting" is true only on the notes
                        // tab.
                        currentDestination?.let { it.route ?: it.displayName }?.run {
                            // destination keeps only the text after the last slash, so a name like
                            // pkg:id/mainFragment becomes mainFragment; with no current
                            // destination, nothing is navigated.
                            val args = bundleOf(
                                "destination" to substringAfterLast("/"),
                                "notesSorting" to (MainFragment.currentTabTitle == "notes")
                            )
                            navigate(R.id.sortingMainFragment, args)
                        }
                    }
                    false
                }
                R.id.menuEditNotesList -> {
                    val binding = fragment as MainFragment
                    // The multi-selection screen is reachable only from the main screen, because
                    // modes 4 and 5 remove this item.
                    binding.findNavController().navigate(R.id.notesListMultiSelectionFragment)
                    false
                }
                // The trash item was added with R.id.trash_navigation as its id, so the same id
                // doubles as the navigation destination.
                R.id.trash_navigation -> {
                    (fragment as MainFragment).findNavController().navigate(R.id.trash_navigation)
                    false
                }
                0 -> {
                    val binding = fragment as MainFragment
                    binding.findNavController().navigate(R.id.settingsFragment)
                    false
                }
                else -> false
            }.also {
                (fragment as MainFragment).binding?.run {
                    // This runs after every item in this mode, handled or not; the ?. call skips
                    // the rebuild when the fragment's binding is null.
                    toolbar.invalidateMenu()
                }
            }
            2 -> when (menuItem.itemId) {
                R.id.menuRunImage -> {
                    val binding = fragment as FileExplorerFragment
                    // Only the last selected file is opened; with an empty selection, the item
                    // still returns true without navigating.
                    val path = binding.selectionHolder.files.lastOrNull()?.path
                    if (path != null) {
                        binding.findNavController().navigate(R.id.imageViewerFragment, bundleOf(
                            "path" to path
                        ))
                    }
                    true
                }
                R.id.menuFilterToggle -> {
                    (fragment as FileExplorerFragment).run {
                        // Flips fileExplorerAllFiles (default true) and rebuilds the toolbar so
                        // onCreateMenu retitles the filter item; every file-explorer id returns
                        // true.
                        val showAll = !viewModel.preferences().getBoolean("fileExplorerAllFiles", true)
                        viewModel.preferences().edit { putBoolean("fileExplorerAllFiles", showAll) }
                        binding!!.toolbar.invalidateMenu()
                    }
                    true
                }
                else -> true
            }
            3 -> when (menuItem.itemId) {
                // Item 9 clears the task text field before calling toggleHideFinished; every other
                // id returns false.
                9 -> {
                    val binding = fragment as TasksFragment
                    binding.binding!!.editText.text.clear()
                    binding.toggleHideFinished()
                    true
                }
                else -> false
            }
            4 -> when (menuItem.itemId) {
                R.id.menuViewTypeNotes -> {
                    (fragment as FolderViewerFragment).run {
                        // The whole action is flipping isGridView; the also block rebuilds the
                        // menu so the title follows.
                        viewModel.isGridView = !viewModel.isGridView
                    }
                    false
                }
                R.id.menuSortingNotes -> {
                    val binding = fragment as FolderViewerFragment
                    binding.findNavController().run {
                        // Folder viewer and hidden notes always pass notesSorting as true, whereas
                        // the main screen ties it to the notes tab.
                        currentDestination?.let { it.route ?: it.displayName }?.run {
                            val args = bundleOf(
                                "destination" to substringAfterLast("/"),
                                "notesSorting" to true
                            )
                            navigate(R.id.sortingMainFragment, args)
                        }
                    }
                    false
                }
                else -> false
            }.also {
                (fragment as FolderViewerFragment).binding?.run {
                    toolbar.invalidateMenu()
                }
            }
            5 -> when (menuItem.itemId) {
                R.id.menuViewTypeNotes -> {
                    (fragment as ValreVanFragment).run {
                        viewModelWrapper.isGridView = !viewModelWrapper.isGridView
                    }
                    false
                }
                R.id.menuSortingNotes -> {
                    val binding = fragment as ValreVanFragment
                    binding.findNavController().run {
                        currentDestination?.let { it.route ?: it.displayName }?.run {
                            val args = bundleOf(
                                "destination" to substringAfterLast("/"),
                                "notesSorting" to true
                            )
                            navigate(R.id.sortingMainFragment, args)
                        }
                    }
                    false
                }
                else -> false
            }.also {
                (fragment as ValreVanFragment).binding?.run {
                    toolbar.invalidateMenu()
                }
            }
            6 -> when (menuItem.itemId) {
                0 -> {
                    val binding = fragment as NoteEditorMenuSettingsFragment
                    // Multi-choice dialog backed by selectedItems
                    val selectedItems = HashSet<Int>()
                    // selectedItems starts empty and no boxes are prechecked.
                    // MultiChoiceClickListener fills the set as boxes are ticked, and
                    // SettingsDialogClickListener receives that same set when OK is pressed.
                    val dialog = MaterialAlertDialogBuilder(binding.requireContext()).setTitle(R.string.dialog_visible_items_title)
                        .setMultiChoiceItems(R.array.array_menu_items, null, MultiChoiceClickListener(selectedItems, 0)).setPositiveButton(R.string.ok, SettingsDialogClickListener(binding, selectedItems, 1))
                    dialog.show()
                    true
                }
                else -> false
            }
            7 -> when (menuItem.itemId) {
                0 -> {
                    val binding = fragment as NotesStyleSettingsFragment
                    binding.run {
                        // Order matters here: isNightMode flips first, so the override style and
                        // the rebuilt icon both read the new value. Example: flipping to true
                        // picks the light style and the ic_light_mode icon.
                        isNightMode = !isNightMode
                        overrideStyle = if (isNightMode) loadNotesStyle().toLightStyle() else loadNotesStyle().toDarkStyle()
                        binding.binding!!.toolbar.invalidateMenu()
                        // Items reload on the IO dispatcher, while the colour appliers below run
                        // right away on the calling thread, so the recolouring can finish before
                        // the reload does.
                        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                            NotesStyleItemsLoader(true, binding)()
                        }
                        applyCardColors(binding)
                        applySecondaryTextColors(binding)
                        applyPrimaryTextColors(binding)
                        applyFolderIconTint(binding)
                        applyPinIconTint(binding)
                    }
                    true
                }
                1 -> {
                    val binding = fragment as NotesStyleSettingsFragment
                    // Multi-choice dialog backed by selectedItems
                    val selectedItems = HashSet<Int>()
                    MaterialAlertDialogBuilder(binding.requireContext()).setTitle(R.string.dialog_visible_items_title)
                        .setMultiChoiceItems(R.array.array_options_items, null, MultiChoiceClickListener(selectedItems, 1)).setPositiveButton(R.string.ok, SettingsDialogClickListener(binding, selectedItems, 2)).show()
                    true
                }
                else -> false
            }
            else -> when (menuItem.itemId) {
                0 -> {
                    val binding = fragment as TasksStyleSettingsFragment
                    binding.run {
                        // This mirrors the notes theme toggle: the flag flips first, styleOverride
                        // is derived from it, the menu is rebuilt, items reload on IO and the
                        // update calls recolour the views at once.
                        isThemeDependent = !isThemeDependent
                        styleOverride = if (isThemeDependent) loadTasksStyle().toLightSpecificStyle() else loadTasksStyle().toDarkSpecificStyle()
                        binding.binding.toolbar.invalidateMenu()
                        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                            loadStyleSettingsItems(true)
                        }
                        updateCardBackground()
                        updateTextColor()
                        updateReminderColors()
                        updatePinColor()
                        updateReorderColor()
                    }
                    true
                }
                1 -> {
                    val binding = fragment as TasksStyleSettingsFragment
                    // Multi-choice dialog backed by selectedItems
                    val selectedItems = HashSet<Int>()
                    // Same dialog pattern as the other visible-items dialogs, using
                    // array_options_items and this screen's own integers for the two listeners.
                    MaterialAlertDialogBuilder(binding.requireContext()).setTitle(R.string.dialog_visible_items_title)
                        .setMultiChoiceItems(R.array.array_options_items, null, MultiChoiceClickListener(selectedItems, 2)).setPositiveButton(R.string.ok, SettingsDialogClickListener(binding, selectedItems, 3)).show()
                    true
                }
                else -> false
            }
        }
    }


    /**
     * As in onPrepareMenu, every branch is Unit, so closing the menu has no effect on any screen.
     */
    override fun onMenuClosed(menu: Menu) {
        when (menuIndex) {
            0 -> Unit
            1 -> Unit
            2 -> Unit
            3 -> Unit
            4 -> Unit
            5 -> Unit
            6 -> Unit
            7 -> Unit
            8 -> Unit
        }
    }
}
