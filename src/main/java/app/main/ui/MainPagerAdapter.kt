/*
 * Supplies the main screen's ViewPager2 pages from a tab list read once, when the adapter is
 * built.
 */
package app.main.ui

import android.content.SharedPreferences
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.noteslist.ValreVanListFragment
import com.gv.notes.tasks.ui.TasksFragment
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

/** The main screen's pages, in the order of the MainSettings "mainScreenTabs" value. */
class MainPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle), KoinComponent {

    private val preferences: SharedPreferences by inject(named("MainSettings"))
    /**
     * Read only at construction, so a later change to the setting needs a new adapter. With no
     * stored value, the order is notes, then tasks.
     */
    private val tabs = preferences.getString("mainScreenTabs", null)?.split(",") ?: listOf("notes", "tasks")

    override fun getItemCount(): Int = tabs.size

    /**
     * Any tab name other than "notes", including an unknown one, gets the tasks page.
     */
    override fun createFragment(position: Int): Fragment =
        if (tabs[position] == "notes") ValreVanListFragment() else TasksFragment()
}
