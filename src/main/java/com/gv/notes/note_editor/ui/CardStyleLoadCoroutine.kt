/*
 * Styles the editor's card and its text view from a list of strings in the view model, then starts
 * a tracked word count. The list is read by position: 1 alignment, 2 text size, 3 and 4 dark and
 * light background colour, 5 and 6 dark and light text colour, 7 corner radius in dp, and 8 to 11
 * padding. Work before the switch to Main only reads values; all view changes happen on Main.
 */
package com.gv.notes.note_editor.ui

import jobs.JobKey
import androidx.constraintlayout.widget.ConstraintLayout
import device.DeviceUtils
import dimens.DimensUtils
import dimens.DpsToPxs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext

class CardStyleLoadCoroutine(
    private val scope: CoroutineScope,
    private val fragment: NoteEditorFragment
) {
    suspend fun run() {
        if (fragment.viewModel.showSpanMenu.value == "none") {
            return
        }
        // Indices up to 11 are read, so a shorter list throws during styling.
        val value = fragment.viewModel.isTextFocused.value as List<String>
        val isDarkMode = DeviceUtils.isDarkMode()
        scope.coroutineContext.ensureActive()
        withContext(Dispatchers.Main) {
            val card = fragment.binding?.card?.cardView
            if (card != null) {
                val context = fragment.requireContext()
                card.radius = context.DpsToPxs(value[7].toInt()).toFloat()
                card.setCardBackgroundColor(value[if (isDarkMode) 3 else 4].toInt())
                card.setContentPadding(
                    value[8].toInt(),
                    value[9].toInt(),
                    value[10].toInt(),
                    value[11].toInt()
                )
                val layoutParams =
                    card.layoutParams as ConstraintLayout.LayoutParams
                val position = value[1]
                // Any alignment other than right or left centres the card with bias 0.5.
                layoutParams.horizontalBias = if (position == "right") 1.0f else if (position == "left") 0.0f else 0.5f
                card.setLayoutParams(layoutParams)
            }
            ensureActive()
            val textView = fragment.binding?.card?.textView
            if (textView != null) {
                textView.setTextSize(value[2].toFloat())
                textView.setTextColor(value[if (isDarkMode) 5 else 6].toInt())
            }
            fragment.viewModel.launchTracked(JobKey("calculateCount"),
                 WordCountCoroutine(fragment.viewModel,null)
                )
        }
    }
}
