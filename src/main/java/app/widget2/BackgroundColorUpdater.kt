package app.widget2

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import com.gv.notes.widget.ui.WidgetConfigurationActivity

/**
 * An [invoke] operator class that updates the view elements that represent the
 * **Background Color of the TextView** of the widget we are configuring, when it changes.
 *
 * @property activity The [WidgetConfigurationActivity] where this class is used in.
 */
class BackgroundColorUpdater(private val activity: WidgetConfigurationActivity) {
    /**
     * widgetLayout needs a GradientDrawable background and backgroundView a ColorDrawable, or the
     * casts throw. Both show the same color.
     */
    suspend operator fun invoke(color: Int) {
        // set the Background Color to the Demo Background and the colored View behind the ImageView (Background Color Button)
        (activity.binding.widgetLayout.background as GradientDrawable).setColor(color)
        (activity.binding.backgroundView.background as ColorDrawable).setColor(color)
    }
}
