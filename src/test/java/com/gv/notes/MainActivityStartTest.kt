package com.gv.notes

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.noteslist.ValreVanListFragment
import com.google.android.material.tabs.TabLayout
import com.gv.notes.main.ui.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import androidx.work.Configuration
import androidx.work.WorkManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {
    @Test
    fun launchShowsBothTabsAndTheNotesPage() {
        // What work-runtime's start-up provider does on a device.
        WorkManager.initialize(RuntimeEnvironment.getApplication(), Configuration.Builder().build())
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container_view) as NavHostFragment
        val main = host.childFragmentManager.primaryNavigationFragment as MainFragment
        val tabs = main.requireView().findViewById<TabLayout>(R.id.tabLayout)!!
        assertEquals(2, tabs.tabCount)
        val pages: List<Fragment> = main.childFragmentManager.fragments
        assertTrue(pages.any { it is ValreVanListFragment && it.isResumed })
    }
}
