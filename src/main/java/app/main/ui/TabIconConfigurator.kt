/*
 * Serves two interfaces depending on how it is used. As a TabLayoutMediator strategy, it sets each
 * tab's icon from a tab order list and a MainFragment. As a SynchronizationGuard critical section,
 * it passes first and second to Uploader.e or Uploader.h and returns the result.
 */
package app.main.ui

import app.extensions.drawable
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.gv.notes.R
import com.gv.notes.main.ui.MainFragment

class TabIconConfigurator(
    private val kind: Int,
    private val first: Any,
    private val second: Any
) : TabLayoutMediator.TabConfigurationStrategy, SynchronizationGuard.CriticalSection<Any?> {
    override fun execute(): Any? {
        return when (kind) {
            // Kind 1 expects an Uploader and an Iterable; any other kind expects an Uploader and a
            // HashMap.
            1 -> Uploader.e(first as Uploader, second as Iterable<*>)
            else -> Uploader.h(first as Uploader, second as HashMap<*, *>)
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, i: Int) {
        // Here first must be the tab order list and second the MainFragment; kind is not checked.
        val tabs = first as List<*>
        val fragment = second as MainFragment
        // Only two tabs are handled: position 0 gets the icon of the first listed tab and every
        // other position gets the other icon, so [tasks, notes] puts tasks at 0 and notes at 1. An
        // empty list throws NoSuchElementException.
        tab.setIcon(
            if (i == 0) {
                if (tabs.first() == "notes") {
                    fragment.drawable(R.drawable.notes)
                } else fragment.drawable(R.drawable.tasks)
            } else if (tabs.first() == "notes") {
                fragment.drawable(R.drawable.tasks)
            } else fragment.drawable(R.drawable.notes)
        )
    }
}
