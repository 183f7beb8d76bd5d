package app.widget2

import android.graphics.drawable.ColorDrawable
import com.gv.notes.widget.ui.WidgetConfigurationActivity

/**
 * An [invoke] operator class that updates the view elements that represent the
 * **Text Color of the TextView** of the widget we are configuring, when it changes.
 *
 * @property activity The [WidgetConfigurationActivity] where this class is used in.
 */
class TextColorUpdater(private val activity: WidgetConfigurationActivity) {
    /**
     * The indexView background must be a ColorDrawable, or the cast throws. Its color follows the
     * text color.
     */
    suspend operator fun invoke(color: Int) {
        // set the Text Color to the Demo View and the colored View behind the ImageView (Text Color Button)
        activity.binding.previewText.setTextColor(color)
        (activity.binding.indexView.background as ColorDrawable).setColor(color)
    }
}
