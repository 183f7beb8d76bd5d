package updater

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.widget.RemoteViews
import com.gv.notes.MainActivity
import com.gv.notes.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import notes.model.NoteRepository
import org.koin.java.KoinJavaComponent

/**
 * Draws one note widget from the "Widgets" preferences: the note stored under "widget <id>"
 * (its title, or its text when it has none) with the look stored under "widget <id> style"
 * ("text size, text color, background color, padding"). A tap opens the note. The note is read
 * from the database off the main thread, then the widget is updated.
 */
fun updateAppWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
    val prefs = context.getSharedPreferences("Widgets", Context.MODE_PRIVATE)
    val noteId = prefs.getLong("widget $appWidgetId", -1L)
    val style = prefs.getString("widget $appWidgetId style", null)
        ?.split(", ")?.mapNotNull { it.toIntOrNull() }
        .orEmpty()

    CoroutineScope(Dispatchers.IO).launch {
        val note = if (noteId != -1L) {
            KoinJavaComponent.get<NoteRepository>(NoteRepository::class.java).getNoteById(noteId)
        } else null

        val views = RemoteViews(context.packageName, R.layout.note_widget)
        if (note != null) {
            views.setTextViewText(R.id.widgetText, note.title.ifBlank { note.text })
            val intent = Intent(context, MainActivity::class.java)
                .putExtra("noteId", note.id)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            views.setOnClickPendingIntent(
                R.id.widgetRoot,
                PendingIntent.getActivity(
                    context, appWidgetId, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            )
        }
        if (style.size >= 4) {
            views.setTextViewTextSize(R.id.widgetText, TypedValue.COMPLEX_UNIT_SP, style[0].toFloat())
            views.setTextColor(R.id.widgetText, style[1])
            views.setInt(R.id.widgetRoot, "setBackgroundColor", style[2])
            views.setViewPadding(R.id.widgetRoot, style[3], style[3], style[3], style[3])
        }
        appWidgetManager.updateAppWidget(appWidgetId, views)
    }
}
