/*
 * Drives the note widget end to end under Robolectric, inserting notes through the NoteRepository
 * held by Koin and binding widgets with ShadowAppWidgetManager. The first test opens
 * WidgetConfigurationActivity for a bound id, picks a note, raises text size and padding, picks a
 * background colour, saves, and checks the "Widgets" preferences and the activity result. The
 * second writes those preferences directly and broadcasts an update. It then edits the note in the
 * app's editor until the widget follows, and deletes one of two widgets. Both tests rely on the
 * keys "widget <id>", which holds the note id as a Long, and "widget <id> style", which holds four
 * numbers joined by ", ".
 */
package com.gv.notes.widget

import android.app.Activity
import android.app.WallpaperManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.noteslist.ValreVanListFragment
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.widget2.NotesSelectorDialogFragment
import com.gv.notes.AppLaunch
import com.gv.notes.R
import com.gv.notes.widget.core.NoteWidget
import com.gv.notes.widget.ui.WidgetConfigurationActivity
import com.skydoves.colorpickerview.ColorPickerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import notes.model.NoteRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Robolectric 4.18.1's own WallpaperManager shadow names an API 36 class that the SDK 35 jar
 * lacks, so the class cannot even load; this stand-in gives the configuration screen its manager.
 */
@Implements(WallpaperManager::class)
class WallpaperManagerStandIn {
    /**
     * Replaces the static getInstance: it ignores the context and builds a new WallpaperManager
     * through its no-argument constructor on every call.
     */
    companion object {
        @JvmStatic
        @Implementation
        fun getInstance(context: Context): WallpaperManager = ReflectionHelpers.callConstructor(WallpaperManager::class.java)
    }
}

/** Configuring a note widget, and the widget showing, refreshing and going away. */
@Config(shadows = [WallpaperManagerStandIn::class])
class NoteWidgetTest : AppLaunch() {
    /**
     * Blocks the test thread until the suspend call finishes on the IO dispatcher, so an inserted
     * note's id comes back as a plain value; the repository is fetched from Koin's global context
     * on each call.
     */
    private fun <T> db(block: suspend NoteRepository.() -> T): T =
        runBlocking(Dispatchers.IO) { GlobalContext.get().get<NoteRepository>().block() }

    private fun widgets(): SharedPreferences =
        RuntimeEnvironment.getApplication().getSharedPreferences("Widgets", Context.MODE_PRIVATE)

    /** A widget the launcher's host has bound to NoteWidget (ShadowAppWidgetManager runs onUpdate). */
    private fun addWidget(): Int =
        shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).createWidget(NoteWidget::class.java, R.layout.note_widget)

    /**
     * Reads the rendered widget text from the view the shadow inflated for that id; the !! fails
     * the test if the layout lacks widgetText.
     */
    private fun widgetText(id: Int): String =
        shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).getViewFor(id)
            .findViewById<TextView>(R.id.widgetText)!!.text.toString()

    @Test
    fun configuringAWidgetSavesItsNoteAndLookAndReturnsOk() {
        start()
        // With two notes in the list, Beta must be found by its text, not by its position.
        db { insertNote(title = "Alpha") }
        val beta = db { insertNote(title = "Beta") }
        val widgetId = addWidget()
        // The configure intent carries the bound id, which the activity must hand back in its
        // result.
        val config = Robolectric.buildActivity(WidgetConfigurationActivity::class.java,
            Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)).setup()
        val activity = config.get()
        waitUntil { activity.supportFragmentManager.fragments.any { it is NotesSelectorDialogFragment } }
        val selector = activity.supportFragmentManager.fragments.first { it is NotesSelectorDialogFragment } as NotesSelectorDialogFragment
        val list = selector.requireDialog().findViewById<RecyclerView>(R.id.recyclerView)!!
        // Rows exist as children only once both are laid out, so the search below waits for them.
        waitUntil { list.childCount == 2 }
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { row -> row.findViewById<TextView>(R.id.noteContent)!!.text.contains("Beta") }
            .findViewById<View>(R.id.noteCard)!!.performClick()
        val preview = activity.findViewById<TextView>(R.id.previewText)!!
        waitUntil { preview.text == "Beta" }

        // Recorded before the increase click so that the size after saving can be compared with
        // it.
        val size = preview.textSize
        activity.findViewById<View>(R.id.textSizeIncrease)!!.performClick()
        activity.findViewById<View>(R.id.paddingIncrease)!!.performClick()
        activity.findViewById<View>(R.id.backgroundView)!!.performClick()
        idle()
        // The background click should open an AlertDialog holding a ColorPickerView; the casts
        // fail the test otherwise.
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        val wheel = views(picker.window!!.decorView).first { it is ColorPickerView } as ColorPickerView
        val time = SystemClock.uptimeMillis()
        // A down/up pair a quarter of the way across the wheel picks a colour away from its
        // centre.
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, wheel.width / 4f, wheel.height / 2f, 0))
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, wheel.width / 4f, wheel.height / 2f, 0))
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(preview.textSize > size)
        activity.findViewById<View>(R.id.saveButton)!!.performClick()
        // The save is checked only after the style key has reached the preferences.
        waitUntil { widgets().contains("widget $widgetId style") }

        assertEquals(beta, widgets().getLong("widget $widgetId", -1))
        // For example, "14, -16777216, -1, 8" splits into four fields, so index 2 follows the
        // background pick and index 3 follows the padding click.
        val style = widgets().getString("widget $widgetId style", "")!!.split(", ")
        // One padding increase must give 9.
        assertEquals("9", style[3])
        // -1 is the int of opaque white, so a colour was picked.
        assertNotEquals("-1", style[2])
        // A widget configuration activity must return RESULT_OK with the widget id, or the host
        // drops the widget.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(widgetId, shadowOf(activity).resultIntent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theWidgetShowsItsNoteFollowsEditsAndForgetsOnlyItsKeysWhenRemoved() {
        // Inserted before start so the list already holds the note at launch.
        val note = db { insertNote(title = "Alpha") }
        val activity = start().get()
        val context = RuntimeEnvironment.getApplication()
        val widgetId = addWidget()
        // commit() writes synchronously, so the update triggered next reads these values.
        widgets().edit().putLong("widget $widgetId", note).putString("widget $widgetId style", "14, -16777216, -1, 8").commit()
        // Limited to the app's package so the manifest-registered provider receives the broadcast.
        context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(context.packageName)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(widgetId)))
        waitUntil { widgetText(widgetId) == "Alpha" }
        assertEquals("Alpha", widgetText(widgetId))

        val page = mainFragment(activity).childFragmentManager.fragments.first { it is ValreVanListFragment } as ValreVanListFragment
        val list = page.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        waitUntil { list.childCount == 1 }
        list.getChildAt(0).findViewById<View>(R.id.noteCard)!!.performClick()
        // Safe calls turn a not-yet-attached editor into "null", so the wait keeps polling instead
        // of throwing.
        waitUntil { navHost(activity).childFragmentManager.primaryNavigationFragment?.view?.findViewById<EditText>(R.id.title_text)?.text.toString() == "Alpha" }
        navHost(activity).childFragmentManager.primaryNavigationFragment!!.requireView()
            .findViewById<EditText>(R.id.title_text)!!.setText("Alpha edited")
        // A user's back comes after the editor has taken the edit in.
        repeat(10) { idle(); Thread.sleep(100) }
        activity.onBackPressedDispatcher.onBackPressed()
        waitUntil { widgetText(widgetId) == "Alpha edited" }
        assertEquals("Alpha edited", widgetText(widgetId))

        // A second widget on the home screen keeps its note and look.
        val other = addWidget()
        // The second widget is given a different style, so a deletion that wiped every key would
        // fail the asserts below.
        widgets().edit().putLong("widget $other", note).putString("widget $other style", "12, -1, -16777216, 4").commit()
        // The widget host tells the provider itself that its widget is gone.
        context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setComponent(ComponentName(context, NoteWidget::class.java))
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId))
        // Lets the main looper deliver the delete broadcast before the keys are checked.
        idle()
        assertFalse(widgets().contains("widget $widgetId"))
        assertFalse(widgets().contains("widget $widgetId style"))
        assertEquals(note, widgets().getLong("widget $other", -1))
        assertEquals("12, -1, -16777216, 4", widgets().getString("widget $other style", null))
    }

    /**
     * Walks the tree depth first and yields each parent before its children.
     */
    private fun views(view: View): Sequence<View> =
        if (view is android.view.ViewGroup) sequenceOf(view) + (0 until view.childCount).asSequence().flatMap { views(view.getChildAt(it)) }
        else sequenceOf(view)
}
