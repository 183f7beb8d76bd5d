package com.gv.notes.tasks

import android.os.Looper
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.gv.notes.AppLaunch
import com.gv.notes.R
import com.gv.notes.tasks.data.database.Task
import com.gv.notes.tasks.ui.TasksFragment
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.app.AlertDialog
import reminders.TaskRepository

class TasksJobsTest : AppLaunch() {

    @Test
    fun addAndEditTasksInTheComposePanel() {
        val tasks = openTasks()
        addTask(tasks, "Pay rent")
        addTask(tasks, "Call Anna")
        assertEquals(listOf("Pay rent", "Call Anna"), waitFor { stored().map { it.text }.takeIf { it.size == 2 } })

        row(tasks, "Call Anna").performClick()
        settle()
        type(tasks, "Call Anna at 6")
        tap(tasks, "Close")
        // An edited task asks by default: the autosave dialog, then Save.
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog)
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        assertEquals(listOf("Pay rent", "Call Anna at 6"), waitFor { stored().map { it.text }.takeIf { "Call Anna at 6" in it } })
    }

    // ---- helpers: the app's own screens, driven as a user does ----

    private fun openTasks(): TasksFragment {
        val main = mainFragment(start().get())
        main.requireView()!!.findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(1)!!.select()
        settle()
        return main.childFragmentManager.fragments.filterIsInstance<TasksFragment>().first()
    }

    /** Runs the main looper, frames included, and lets the database threads finish. */
    private fun settle() {
        repeat(3) {
            Thread.sleep(30)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    private fun <T> waitFor(value: () -> T?): T {
        repeat(100) { value()?.let { return it }; settle() }
        return value()!!
    }

    private fun stored(): List<Task> = runBlocking {
        GlobalContext.get().get<TaskRepository>().searchTasks("%").first().sortedBy { it.id }
    }

    private fun addTask(tasks: TasksFragment, text: String) {
        tasks.requireView()!!.findViewById<View>(R.id.fab)!!.performClick()
        settle()
        type(tasks, text)
        tap(tasks, "Save")
    }

    private fun nodes(tasks: TasksFragment): List<SemanticsNode> {
        val compose = tasks.requireView()!!.findViewById<ComposeView>(R.id.composeView)!!
        val root = (compose.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
        fun all(n: SemanticsNode): List<SemanticsNode> = listOf(n) + n.children.flatMap(::all)
        return all(root)
    }

    private fun type(tasks: TasksFragment, text: String) {
        val field = nodes(tasks).first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        settle()
    }

    private fun tap(tasks: TasksFragment, label: String) {
        val node = nodes(tasks).first { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == label }
        node.config[SemanticsActions.OnClick].action!!()
        settle()
    }

    private fun row(tasks: TasksFragment, text: String): View {
        val list = tasks.requireView()!!.findViewById<RecyclerView>(R.id.rv_tasks)!!
        return (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<android.widget.TextView>(R.id.text_view)?.text?.toString() == text }
    }
}
