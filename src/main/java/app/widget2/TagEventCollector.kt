/*
 * Opens the notes selector dialog on the activity's fragment manager when a ShowDialogEvent
 * carries the notes-selector tag; other tags and event types do nothing.
 */
package app.widget2

import uievent.ShowDialogEvent
import uievent.UiEvent
import com.gv.notes.widget.ui.WidgetConfigurationActivity

class TagEventCollector(private val activity: WidgetConfigurationActivity) {
    suspend operator fun invoke(event: UiEvent) {
        when (event) {
            is ShowDialogEvent -> when (event.tag) {
                "tag_open_notes_selector" -> NotesSelectorDialogFragment().show(
                    activity.supportFragmentManager,
                    "NotesSelectorDF"
                )
            }

            else -> null
        }
    }
}
