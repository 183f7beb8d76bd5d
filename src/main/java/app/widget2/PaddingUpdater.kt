/*
 * Applies one padding value to all four sides of the widget preview and shows it as text.
 */
package app.widget2

import com.gv.notes.widget.ui.WidgetConfigurationActivity

class PaddingUpdater(private val activity: WidgetConfigurationActivity) {
    suspend operator fun invoke(padding: Int) {
        activity.binding.widgetLayout.setPadding(
            padding, padding, padding, padding
        )
        activity.binding.paddingText.text = padding.toString()
    }
}
