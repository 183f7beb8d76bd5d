/*
 * Starts the app with no intent and checks the main screen: it has two tabs, and a resumed
 * ValreVanListFragment is among the main fragment's children as the notes page.
 */
package com.gv.notes

import androidx.fragment.app.Fragment
import app.noteslist.ValreVanListFragment
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MainActivityStartTest : AppLaunch() {
    @Test
    fun launchShowsBothTabsAndTheNotesPage() {
        val activity = start().get()
        val main = mainFragment(activity)
        val tabs = main.requireView().findViewById<TabLayout>(R.id.tabLayout)!!
        assertEquals(2, tabs.tabCount)
        val pages: List<Fragment> = main.childFragmentManager.fragments
        assertTrue(pages.any { it is ValreVanListFragment && it.isResumed })
    }
}
