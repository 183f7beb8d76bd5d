/*
 * ViewPager2 page-change callback whose behaviour depends on kind. Kind 0 keeps MainFragment's
 * toolbar title and the shared current tab title in step with the selected page. Kind 1 calls the
 * target's updateFragmentMaxLifecycle(false) by reflection on page selection and on scroll-state
 * changes. Kind 2, built by the no-argument constructor, forwards every event to each callback in
 * its list, in order. On page selection, any kind other than 0 and 1 takes the forwarding branch.
 */
package app.main.ui

import androidx.appcompat.widget.Toolbar
import com.gv.notes.R
import com.gv.notes.main.ui.MainFragment
import androidx.viewpager2.widget.ViewPager2
import java.util.ConcurrentModificationException

class PageChangeCallback : ViewPager2.OnPageChangeCallback {
    /**
     * The object a kind acts on or, for kind 2, the list of callbacks to forward to.
     */
    private val target: Any

    private val kind: Int

    /**
     * The no-argument form is a dispatcher (kind 2) that forwards each callback in its
     * list.
     */
    constructor() {
        // The list starts empty, with initial capacity for three callbacks.
        target = ArrayList<ViewPager2.OnPageChangeCallback>(3)
        kind = 2
    }

    constructor(target: Any, kind: Int) {
        this.target = target
        this.kind = kind
    }

    override fun onPageSelected(position: Int) {
        when (kind) {
            0 -> {
                val fragment = target as MainFragment

                // Falls back to the previous tab when the position is past the end of the list
                var tabType = fragment.viewModel.mainScreenTabs().getOrNull(position)
                // Example: with tabs [notes, tasks], position 2 falls back to tasks; position 3
                // finds nothing, so the event is ignored.
                if (tabType == null) {
                    tabType = fragment.viewModel.mainScreenTabs().getOrNull(position - 1)
                    if (tabType == null) return
                }

                // DismissClickListener reads this shared title to choose between the notes and
                // tasks flows; any tab other than "notes" gets the tasks title.
                MainFragment.currentTabTitle = tabType
                (fragment.binding?.toolbar as Toolbar?)?.title =
                    if (tabType == "notes") fragment.getString(
                        R.string.notes
                    ) else fragment.getString(R.string.tasks)

                (fragment.binding?.toolbar as Toolbar?)?.invalidateMenu()
            }

            // Kind 1 (ViewPager2's fragment lifecycle enforcer, whose method is package-private) updates
            // the fragments' lifecycle both on page selection and on scroll state changes.
            1 -> target.javaClass.getDeclaredMethod("updateFragmentMaxLifecycle", Boolean::class.java).apply { isAccessible = true }.invoke(target, false)
            else -> {
                try {
                    // Callbacks run in list order; changing the list during the loop makes the
                    // iterator throw ConcurrentModificationException, which is rethrown as
                    // IllegalStateException.
                    for (callback in target as ArrayList<*>) {
                        (callback as ViewPager2.OnPageChangeCallback).onPageSelected(position)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        e
                    )
                }
            }
        }
    }

    /**
     * Kinds other than 1 and 2 ignore scroll-state changes.
     */
    override fun onPageScrollStateChanged(state: Int) {
        when (kind) {
            1 -> target.javaClass.getDeclaredMethod("updateFragmentMaxLifecycle", Boolean::class.java).apply { isAccessible = true }.invoke(target, false)
            2 -> {
                try {
                    // Same forwarding and error handling as in onPageSelected.
                    for (callback in target as ArrayList<*>) {
                        (callback as ViewPager2.OnPageChangeCallback).onPageScrollStateChanged(state)
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        e
                    )
                }
            }
            else -> {
            }
        }
    }

    /**
     * Only the dispatcher forwards scroll offsets; every other kind ignores them.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        when (kind) {
            2 -> {
                try {
                    for (callback in target as ArrayList<*>) {
                        (callback as ViewPager2.OnPageChangeCallback).onPageScrolled(
                            position,
                            positionOffset,
                            positionOffsetPixels
                        )
                    }
                } catch (e: ConcurrentModificationException) {
                    throw IllegalStateException(
                        "Adding and removing callbacks during dispatch to callbacks is not supported",
                        e
                    )
                }
            }
            else -> {
            }
        }
    }
}
