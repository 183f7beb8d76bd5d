/*
 * Receives a colour chosen in a colour picker and routes it, by a type fixed at construction, to
 * the screen that owns it. Types 0 to 2 cast the stored context to a notes style, word counter or
 * tasks style settings fragment and launch an update task in that fragment's view lifecycle scope
 * with the id and the colour int. Any other type, which the activity constructor sets to 3, writes
 * the colour into the widget configuration view model. A null envelope is ignored in every branch.
 */
package app.notes.style

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.tasks.settings.StyleUpdateCoroutine
import app.settings.asBlock
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener
import com.gv.notes.settings.ui.notes.NotesStyleSettingsFragment
import com.gv.notes.settings.ui.notes.WordCounterSettingsFragment
import com.gv.notes.settings.ui.tasks.TasksStyleSettingsFragment
import com.gv.notes.widget.ui.WidgetConfigurationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.skydoves.colorpickerview.ColorEnvelope

/**
 * Private so callers go through the typed constructors; the context is cast to a concrete class
 * only when a colour arrives, so a type that does not match its context throws ClassCastException
 * there.
 */
class SettingsObserver private constructor(
    private val context: Any,
    private val id: Int,
    private val type: Int
) : ColorEnvelopeListener {

    // The cast selects the primary constructor instead of this one
    constructor(fragment: Fragment, id: Int, type: Int) : this(fragment as Any, id, type)
    /**
     * Type 3 falls to the else branch, where id picks the view model field.
     */
    constructor(id: Int, activity: WidgetConfigurationActivity) : this(activity, id, 3)

    override fun onColorSelected(value: ColorEnvelope?, fromUser: Boolean) {
        when (type) {
            0 -> {
                if (value != null) {
                    val act = context as NotesStyleSettingsFragment
                    // Notes and tasks style updates run on Dispatchers.IO, while the word counter
                    // update runs on the scope's main dispatcher; all stop when the fragment's
                    // view lifecycle is destroyed.
                    act.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                        // The block from asBlock is called with the launched coroutine's scope as
                        // its argument.
                        NotesStyleFontUpdateTask(id, act, value.value, null).asBlock<Unit>()(this)
                    }

                }
            }

            1 -> {
                if (value != null) {
                    val act = context as WordCounterSettingsFragment
                    act.viewLifecycleOwner.lifecycleScope.launch {
                        WordCounterUpdateTask(id, act, value.value, null).asBlock<Unit>()(this)
                    }
                }
            }

            2 -> {
                if (value != null) {
                    val act = context as TasksStyleSettingsFragment
                    act.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                        StyleUpdateCoroutine(id, act, value.value, null).asBlock<Unit>()(this)
                    }

                }
            }

            else -> {
                if (value != null) {
                    // uri holds the picked colour as an int.
                    val uri = value.value
                    val act = context as WidgetConfigurationActivity

                    // Id 0 sets the text colour and id 1 the background colour; any other id drops
                    // the colour.
                    when (id) {
                        0 -> {
                            act.viewModel.textColor.value = uri
                        }
                        1 -> {
                            act.viewModel.backgroundColor.value = uri
                        }
                    }
                }

            }
        }
    }
}

/** The picked colour as an ARGB int. */
private val ColorEnvelope.value: Int get() = color
