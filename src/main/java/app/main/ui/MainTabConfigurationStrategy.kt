/*
 * TabLayoutMediator calls this once for each tab position.
 */
package app.main.ui

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gv.notes.R
import com.gv.notes.main.ui.MainFragment

/** Gives each main screen tab the icon of its page. */
class MainTabConfigurationStrategy(
    private val tabs: List<String>,
    private val fragment: MainFragment
) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // tabs must list the pages in the same order as MainPagerAdapter. Any name other than
        // "notes" shows the tasks icon.
        tab.icon = fragment.resources.getDrawable(
            if (tabs[position] == "notes") R.drawable.notes else R.drawable.tasks,
            fragment.requireContext().theme
        )
    }
}
