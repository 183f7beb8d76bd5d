/*
 * Builds the complete list of style setting rows for TasksStyleSettingsFragment and hands it to
 * the fragment's adapter. Each row is a StyleOption with a key, a view type number, a localized
 * title and a Triple of strings; sizes and flags come from styleOverride when it has them,
 * otherwise from loadTasksStyle(), and preview flags from previewSettings or
 * loadPreviewSettings(). The last visible row is found on the main thread before the list is
 * rebuilt. After submission and a 100 ms pause, the list is either scrolled back there or, when
 * repeat is true, fully rebound. tasksAdapterRefreshCoroutine is where the list reaches the
 * adapter.
 */
package app.tasks.settings

import app.settings.item.StyleOption
import com.gv.notes.R
import com.gv.notes.settings.ui.tasks.TasksStyleSettingsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*
	This adds the style items for the settings
*/
suspend fun TasksStyleSettingsFragment.loadStyleSettingsItems(repeat: Boolean) {
    // Get the current scroll position before updating data
    val lastVisibleItemPosition = withContext(Dispatchers.Main) { LastVisibleItemFinder(this, this@loadStyleSettingsItems).find() }
    // Create a new list of StyleOption items
    val newStyleOptions = mutableListOf<StyleOption>()

    // The first row carries only a title, chosen by whether the style follows the theme.
    if (isThemeDependent) {
        /* Theme Dependent */
        newStyleOptions.add(StyleOption(getString(R.string.theme_dependent_true)))
    } else {
        newStyleOptions.add(StyleOption(getString(R.string.theme_dependent_false)))
    }

    // Colour rows hold the fragment's current colour as text in the first slot of the Triple, with
    // the other two left empty.
    newStyleOptions.add(
        StyleOption(
            "backgroundColor",
            1,
            getString(R.string.bg_color_from_style_editor),
            Triple(cardColor.toString(), "", "")
        )
    )

    // This row takes backgroundColor, while the row keyed backgroundColor above takes cardColor.
    newStyleOptions.add(
        StyleOption(
            "selModeBackgroundColor",
            1,
            getString(R.string.selmode_bg_color_from_style_editor),
            Triple(backgroundColor.toString(), "", "")
        )
    )

    newStyleOptions.add(
        StyleOption(
            "textColor",
            1,
            getString(R.string.text_color_from_style_editor),
            Triple(textColor.toString(), "", "")
        )
    )

    newStyleOptions.add(
        StyleOption(
            "reminderDateColor",
            1,
            getString(R.string.reminder_date_color_from_style_editor),
            Triple(reminderColor.toString(), "", "")
        )
    )

    newStyleOptions.add(
        StyleOption(
            "pinIconColor",
            1,
            getString(R.string.color_of_pin_icon),
            Triple(pinColor.toString(), "", "")
        )
    )

    newStyleOptions.add(
        StyleOption(
            "reorderIconColor",
            1,
            getString(R.string.color_of_reorder_icon),
            Triple(iconTint.toString(), "", "")
        )
    )


    // The size is cut to a whole number before it becomes text, so 14.7 shows as "14"; without an
    // override the style is loaded again for each such row.
    newStyleOptions.add(
        StyleOption(
            "textSize",
            3,
            getString(R.string.text_size),
            Triple(
                ((styleOverride?.textSize ?: loadTasksStyle().textSize).toInt()).toString(),
                "",
                ""
            )
        )
    )


    // The line count is turned into text as it is, with no toInt step.
    newStyleOptions.add(
        StyleOption(
            "textMaxLines",
            3,
            getString(R.string.number_of_text_lines),
            Triple(
                (styleOverride?.textMaxLines ?: loadTasksStyle().textMaxLines).toString(),
                "",
                ""
            )
        )
    )


    newStyleOptions.add(
        StyleOption(
            "reminderDateSize",
            3,
            getString(R.string.date_size),
            Triple(
                ((styleOverride?.reminderDateSize ?: loadTasksStyle().reminderDateSize).toInt()).toString(),
                "",
                ""
            )
        )
    )


    // Icon sizes are turned into text directly, unlike the text and date sizes, which are first
    // cut to whole numbers.
    newStyleOptions.add(
        StyleOption(
            "reminderIconSize",
            3,
            getString(R.string.reminder_icon_size),
            Triple(
                ((styleOverride?.reminderIconSize
                    ?: loadTasksStyle().reminderIconSize)).toString(),
                "",
                ""
            )
        )
    )


    newStyleOptions.add(
        StyleOption(
            "pinIconSize",
            3,
            getString(R.string.pin_icon_size),
            Triple(
                ((styleOverride?.pinIconSize
                    ?: loadTasksStyle().pinIconSize)).toString(),
                "",
                ""
            )
        )
    )

    newStyleOptions.add(
        StyleOption(
            "reorderIconSize",
            3,
            getString(R.string.reorder_icon_size),
            Triple(
                ((styleOverride?.reorderIconSize
                    ?: loadTasksStyle().reorderIconSize)).toString(),
                "",
                ""
            )
        )
    )


    // Group title rows carry "false" as their first value.
    newStyleOptions.add(
        StyleOption(
            "externalMarginsTitle",
            8,
            getString(R.string.external_margin),
            Triple("false", "", "")
        )
    )

    // Margin rows have no title; this one carries isPreviewing and fontName, the internal one
    // below carries isLoading and fontStyle.
    newStyleOptions.add(
        StyleOption(
            "externalMargins",
            5,
            "",
            Triple(isPreviewing.toString(), fontName, "")
        )
    )

    newStyleOptions.add(
        StyleOption(
            "internalMarginsTitle",
            8,
            getString(R.string.internal_margin),
            Triple("false", "", "")
        )
    )

    newStyleOptions.add(
        StyleOption(
            "internalMargins",
            6,
            "",
            Triple(isLoading.toString(), fontStyle, "")
        )
    )

    // ---- Alignment Setting ----
    // Use the array from resources for alignment options
    val alignmentOptions: List<CharSequence> = resources.getTextArray(R.array.text_alignment_titles).toList()
    // The initial selected index is determined by the current textAlignment value.
    val currentTextAlignment = (styleOverride?.textAlignment ?: loadTasksStyle().textAlignment)
    // Only the exact values 0, 0.5 and 1 map to indices 0, 1 and 2; any other value, such as 0.25,
    // selects index 0.
    val initialAlignIndex = when (currentTextAlignment) {
        0f -> 0
        0.5f -> 1
        1f -> 2
        else -> 0
    }

    // The alignment titles travel as one comma-joined string, e.g. "A,B,C" with "1" as the
    // selected index when the alignment is 0.5, so the row splits on "," to get them back.
    newStyleOptions.add(
        StyleOption(
            key = "textAlignment",
            viewType = 7,
            title = getString(R.string.alignment),
            value = Triple(
                // Pass the list joined as a string
                alignmentOptions.joinToString(","),
                // The selected index
                initialAlignIndex.toString(),
                ""
            )
        )
    )

    // The first value is always "true"; the second is the current date visibility.
    newStyleOptions.add(
        StyleOption(
            "reminderDateVisibility",
            4,
            getString(R.string.reminder_date_visibility_from_style_editor),
            Triple("true", (styleOverride?.reminderDateVisibility
                ?: loadTasksStyle().reminderDateVisibility).toString(), "")
        )
    )

    /* Preview Parameters Group */
    newStyleOptions.add(
        StyleOption(
            "previewParams",
            8,
            getString(R.string.preview_parameters_from_mainactivity_toolbar),
            Triple("false", "", "")
        )
    )

    // The preview text row shows the app name, with isChanged in the first slot like the other
    // preview rows.
    newStyleOptions.add(
        StyleOption(
            "previewTaskText",
            9,
            getString(R.string.preview_tasks_text),
            Triple(isChanged.toString(), getString(R.string.app_name), "")
        )
    )

    // previewSettings is used when present; otherwise settings are loaded again for each of these
    // three rows.
    newStyleOptions.add(
        StyleOption(
            "previewPinIconVisibility",
            4,
            getString(R.string.preview_pin_icon_visibility),
            Triple(
                isChanged.toString(),
                (previewSettings ?: loadPreviewSettings()).previewPinIconVisibility.toString(),
                ""
            )
        )
    )

    newStyleOptions.add(
        StyleOption(
            "previewReorderIconVisibility",
            4,
            getString(R.string.preview_reorder_icon_visibility),
            Triple(
                isChanged.toString(),
                (previewSettings ?: loadPreviewSettings()).previewReorderIconVisibility.toString(),
                ""
            )
        )
    )

    newStyleOptions.add(
        StyleOption(
            "previewSelectionMode",
            4,
            getString(R.string.preview_selection_mode),
            Triple(
                isChanged.toString(),
                (previewSettings ?: loadPreviewSettings()).previewSelectionMode.toString(),
                ""
            )
        )
    )

    // Update the main list with the new items and notify the adapter about the change
    withContext(Dispatchers.Main) { tasksAdapterRefreshCoroutine(newStyleOptions) }

    // Scroll to the last visible position
    if (!repeat) {
        // Scrolling back happens only when a visible position was found before the rebuild.
        if (lastVisibleItemPosition != null) {
            // The scroll waits 100 ms after the list is submitted.
            kotlinx.coroutines.delay(100)
            withContext(Dispatchers.Main) { ScrollToPositionTask(this@loadStyleSettingsItems, lastVisibleItemPosition).run() }
        }
    } else {
        // On a repeat load no position is restored; after the same pause every row is rebound.
        kotlinx.coroutines.delay(100)
        withContext(Dispatchers.Main) { adapter.notifyDataSetChanged() }

    }
}

/*
    Submits the new items to the adapter
 */

suspend fun TasksStyleSettingsFragment.tasksAdapterRefreshCoroutine(
    list: MutableList<StyleOption>
){
    // Receives the whole rebuilt list; the only caller shown runs this on the main thread.
    adapter.submitList(list)
}
