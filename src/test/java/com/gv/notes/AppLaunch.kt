package com.gv.notes

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.NavHostFragment
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.gv.notes.main.ui.MainFragment
import java.util.concurrent.Executor
import logging.Logger2
import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Base of the tests that start the app as a user does: WorkManager set up as its start-up provider
 * does (running work at once, as work-testing does), then MainActivity. Each test gets a fresh App,
 * so Koin is stopped after it, and the activities it started are destroyed.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppLaunch {
    private val started = mutableListOf<ActivityController<MainActivity>>()

    fun start(intent: Intent? = null): ActivityController<MainActivity> {
        val direct = Executor { it.run() }
        val configuration = Configuration.Builder().setExecutor(direct).setTaskExecutor(direct).build()
        WorkManagerImpl.setDelegate(
            WorkManagerImpl(RuntimeEnvironment.getApplication(), configuration, WorkManagerTaskExecutor(direct), true)
        )
        val controller = if (intent == null) Robolectric.buildActivity(MainActivity::class.java)
        else Robolectric.buildActivity(MainActivity::class.java, intent)
        controller.setup()
        started += controller
        idle()
        return controller
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Lets the app work (paging and writes run on Dispatchers.IO) until [condition] holds, or about 30 s. */
    fun waitUntil(condition: () -> Boolean): Boolean {
        repeat(1500) {
            idle()
            if (condition()) return true
            Thread.sleep(20)
        }
        idle()
        return condition()
    }

    fun navHost(activity: MainActivity): NavHostFragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container_view) as NavHostFragment

    fun mainFragment(activity: MainActivity): MainFragment =
        navHost(activity).childFragmentManager.primaryNavigationFragment as MainFragment

    /** Opens Settings as a user does: the main menu's item with id 0, shown on the notes tab. */
    fun openSettings(activity: MainActivity) {
        val menu = mainFragment(activity).binding!!.toolbar.menu
        menu.performIdentifierAction(menu.findItem(0)!!.itemId, 0)
        idle()
    }

    @After
    fun stopApp() {
        try {
            // Activities left running would keep collecting the app's process-wide event flows.
            for (controller in started) {
                val state = controller.get().lifecycle.currentState
                if (state.isAtLeast(Lifecycle.State.RESUMED)) controller.pause()
                if (state.isAtLeast(Lifecycle.State.STARTED)) controller.stop()
                if (state.isAtLeast(Lifecycle.State.CREATED)) controller.destroy()
            }
            idle()
        } finally {
            stopKoin()
            // The app's event holder is process-wide; a new process starts with these flags off.
            Logger2.fabVisibility.value = false
            Logger2.isOverlayVisible.value = false
            Logger2.valreVanFlag.value = false
            WorkManagerImpl.setDelegate(null)
        }
    }
}
