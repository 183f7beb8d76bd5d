package app.widget2

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.gv.notes.widget.ui.WidgetConfigurationActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * [View.OnClickListener] for the buttons of [WidgetConfigurationActivity]. The [onClick] body is
 * specified via the [action] property, one of the ACTION_ constants; any other value
 * decrements the widget's text size.
 *
 * @param action Which [onClick] action to use
 */
class WidgetClickListener(
    private val action: Int,
    private val activity: WidgetConfigurationActivity
) : View.OnClickListener {
    /**
     * Each instance runs the one action fixed at construction.
     */
    override fun onClick(view: View) {
        when (action) {
            ACTION_INDEX_NEXT -> {
                // The text size increases without an upper bound. The decrement in the else branch
                // stops at 0.
                val index = activity.viewModel.textSize.value
                activity.viewModel.textSize.value = index + 1
            }
            ACTION_OPEN_NOTES_SELECTOR -> NotesSelectorDialogFragment().show(
                activity.supportFragmentManager,
                "NotesSelectorDF"
            )
            // Saving runs in the activity's lifecycleScope, so it is cancelled if the activity is
            // destroyed.
            ACTION_SAVE_WIDGET -> activity.lifecycleScope.launch(
                block = WidgetSaveAction(activity, null) as suspend CoroutineScope.() -> Unit
            )
            ACTION_PADDING_DECREASE -> {
                val padding = activity.viewModel.padding.value
                // Padding never goes below 0 here: at 0 a press leaves it at 0, and at 3 it
                // becomes 2. The increase has no upper limit.
                if (padding > 0) activity.viewModel.padding.value = padding - 1
            }
            ACTION_PADDING_INCREASE -> {
                val padding = activity.viewModel.padding.value
                activity.viewModel.padding.value = padding + 1
            }
            // Picker id 0 means text color and 1 means background color. The current color is
            // passed as the starting value.
            ACTION_TEXT_COLOR -> activity.showColorPicker(
                0, activity.viewModel.textColor.value
            )
            ACTION_INDEX_TEXT -> {
                // This forwards to indexView, so that view's own click listener does the work.
                activity.binding.indexView.performClick()
            }
            ACTION_BACKGROUND_COLOR -> activity.showColorPicker(
                1, activity.viewModel.backgroundColor.value
            )
            ACTION_BACKGROUND_TEXT -> {
                activity.binding.backgroundView.performClick()
            }
            else -> {
                // Any action value not listed, including negative ones, ends up here. The text
                // size never drops below 0.
                val index = activity.viewModel.textSize.value
                if (index > 0) activity.viewModel.textSize.value = index - 1
            }
        }
    }

    companion object {

        /** Increments the widget's text size */
        const val ACTION_INDEX_NEXT = 0

        /** Shows the notes selector dialog */
        const val ACTION_OPEN_NOTES_SELECTOR = 1

        /** Launches [WidgetSaveAction] */
        const val ACTION_SAVE_WIDGET = 2

        /** Decreases the widget's padding */
        const val ACTION_PADDING_DECREASE = 3

        /** Increases the widget's padding */
        const val ACTION_PADDING_INCREASE = 4

        /** Shows the color picker for the text color */
        const val ACTION_TEXT_COLOR = 5

        /** Performs a click on the binding's indexView */
        const val ACTION_INDEX_TEXT = 6

        /** Shows the color picker for the background color */
        const val ACTION_BACKGROUND_COLOR = 7

        /** Performs a click on the binding's backgroundView */
        const val ACTION_BACKGROUND_TEXT = 8
    }
}
