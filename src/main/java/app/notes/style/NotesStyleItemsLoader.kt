/*
 * Collects the fragment's current colours, sizes, visibility choices and preview flags into
 * StyleOption rows. Each row has a key, a numeric row type, a label and a Triple of strings whose
 * meaning depends on the type. Style values come from fragment.overrideStyle when it is non-null
 * and otherwise from loadNotesStyle; preview flags likewise prefer previewSettings over
 * loadPreviewSettings. Rows of the same type share a layout: type 1 holds a colour, type 3 a
 * number, type 7 comma-joined choice labels plus the chosen index, and type 4 a flag plus a
 * boolean.
 */
package app.notes.style

import app.settings.item.StyleOption
import com.gv.notes.R
import com.gv.notes.settings.ui.notes.NotesStyleSettingsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import notes.model.SearchMode

/**
 * Builds the rows of the notes style screen in display order, submits them to the adapter, then
 * restores the scroll position, or on a repeat load (isEmbedded) rebinds every row.
 */
class NotesStyleItemsLoader(
    private val isEmbedded: Boolean,
    private val fragment: NotesStyleSettingsFragment
) {
    /**
     * Must be called from a coroutine. The rows are built on the caller's dispatcher, because only
     * the position read, the submit and the scroll or rebind are wrapped in Dispatchers.Main.
     * Nothing is cached between calls, so each call rebuilds every row from the fragment's current
     * state.
     */
    suspend operator fun invoke() {
        // The last visible position is read on the main thread and kept for the scroll at the end.
        val lastVisiblePosition = withContext(Dispatchers.Main) {
            // A null result is kept as is, and later it means no scroll is attempted.
            LastVisiblePositionFinder(fragment).find()
        }
        // Rows appear on screen in the order they are appended here, so moving an add moves the
        // row.
        val itemsRef = mutableListOf<StyleOption>()
        // The section heading uses the single-argument StyleOption, and only its text depends on
        // isNightMode; the colour rows below are built the same way in both modes.
        itemsRef.add(StyleOption(fragment.getString(if (fragment.isNightMode) R.string.night_colors else R.string.day_colors)))
        // Type 1 rows keep the colour Int as its decimal string in the first slot, and the other
        // two slots stay empty. A fully opaque colour has its alpha byte in the sign bit, so it
        // prints as a negative number.
        itemsRef.add(
            StyleOption(
                "backgroundColor",
                1,
                fragment.getString(R.string.normal_background_color),
                Triple(
                    fragment.getCardColorA().toString(),
                    "",
                    ""
                )
            )
        )
        itemsRef.add(
            StyleOption(
                "selModeBackgroundColor",
                1,
                fragment.getString(R.string.selected_background_color),
                Triple(
                    fragment.getCardColorB().toString(),
                    "",
                    ""
                )
            )
        )
        itemsRef.add(
            StyleOption(
                "textColor",
                1,
                fragment.getString(R.string.text_color),
                Triple(
                    fragment.getSecondaryTextColor().toString(),
                    "",
                    ""
                )
            )
        )
        itemsRef.add(
            StyleOption(
                "dateColor",
                1,
                fragment.getString(R.string.date_color),
                Triple(
                    fragment.getPrimaryTextColor().toString(),
                    "",
                    ""
                )
            )
        )
        itemsRef.add(
            StyleOption(
                "folderIconColor",
                1,
                fragment.getString(R.string.folder_color),
                Triple(
                    fragment.getFolderIconColor().toString(),
                    "",
                    ""
                )
            )
        )
        itemsRef.add(
            StyleOption(
                "pinIconColor",
                1,
                fragment.getString(R.string.pin_color),
                Triple(
                    fragment.getPinIconColor().toString(),
                    "",
                    ""
                )
            )
        )
        // When overrideStyle is null, loadNotesStyle runs again for this row alone, and every
        // later row with the same fallback calls it separately. toInt drops any fraction, so a
        // size of 14.7 is shown as 14.
        itemsRef.add(
            StyleOption(
                "textSize",
                3,
                fragment.getString(R.string.text_size),
                Triple(
                    (fragment.overrideStyle?.textSize
                    ?: fragment.loadNotesStyle().textSize).toInt().toString(),
                    "",
                    ""
                )
            )
        )
        // Unlike text and date size, the max-lines value is converted with toString directly, with
        // no toInt step.
        itemsRef.add(
            StyleOption(
                "textMaxLines",
                3,
                fragment.getString(R.string.max_lines),
                Triple(
                 (fragment.overrideStyle?.textMaxLines
                    ?: fragment.loadNotesStyle().textMaxLines).toString(),
                    "",
                    ""
                )
            )
        )
        itemsRef.add(
            StyleOption(
                "dateSize",
                3,
                fragment.getString(R.string.date_size),
                Triple(
                    (fragment.overrideStyle?.dateSize
                    ?: fragment.loadNotesStyle().dateSize).toInt().toString(),
                    "",
                    ""
                )
            )
        )
        itemsRef.add(
            StyleOption(
                "folderIconSize",
                3,
                fragment.getString(R.string.folder_size),
                Triple(
                    (fragment.overrideStyle?.folderIconSize
                    ?: fragment.loadNotesStyle().folderIconSize).toString(),
                    "",
                    ""
                )
            )
        )
        itemsRef.add(
            StyleOption(
                "pinIconSize",
                3,
                fragment.getString(R.string.pin_size),
                Triple(
                    (fragment.overrideStyle?.pinIconSize
                        ?: fragment.loadNotesStyle().pinIconSize).toString(),
                    "",
                    ""
                )
            )
        )
        // Type 8 rows carry only a label and a constant "false" in the first slot, not a stored
        // setting.
        itemsRef.add(
            StyleOption(
                "externalMarginsTitle",
                8,
                fragment.getString(R.string.external_margins),
                Triple(
                    "false",
                    "",
                    ""
                )
            )
        )
        // The margin rows have an empty label. This one passes the isStyleChanged flag and the
        // title font name; the internal margin row below passes isPreviewChanged and the body font
        // name.
        itemsRef.add(
            StyleOption(
                "externalMargins",
                5,
                "",
                Triple(
                    fragment.isStyleChanged.toString(),
                    fragment.getTitleFontName(),
                    ""
                )
            )
        )
        itemsRef.add(
            StyleOption(
                "internalMarginsTitle",
                8,
                fragment.getString(R.string.internal_margins),
                Triple(
                    "false",
                    "",
                    ""
                )
            )
        )
        itemsRef.add(
            StyleOption(
                "internalMargins",
                6,
                "",
                Triple(
                    fragment.isPreviewChanged.toString(),
                    fragment.getBodyFontName(),
                    ""
                )
            )
        )
        // The first slot joins the array's labels with commas, and the second holds the chosen
        // index as a string. The when has no else branch, so it covers exactly the two SearchMode
        // values, and any new value needs a branch here before this compiles.
        itemsRef.add(
            StyleOption(
                "textVisibilityType",
                7,
                fragment.getString(R.string.text_visibility),
                Triple(
                    fragment.resources.getTextArray(R.array.text_visibility_types).toList()
                        .joinToString(","),
                    when ((fragment.overrideStyle?.textVisibilityType
                        ?: fragment.loadNotesStyle().textVisibilityType)) {
                        SearchMode.TITLE_OR_TEXT -> "0"
                        SearchMode.TITLE_AND_TEXT -> "1"
                    },
                    ""
                )
            )
        )
        itemsRef.add(
            StyleOption(
                "textAlignment",
                7,
                fragment.getString(R.string.text_align),
                Triple(
                    fragment.resources.getTextArray(R.array.alignment_types).toList()
                        .joinToString(","),
                    when ((fragment.overrideStyle?.textAlignment
                        ?: fragment.loadNotesStyle().textAlignment)) {
                        // Floats are matched exactly: 0.0 maps to index 0, 0.5 to 1 and 1.0 to 2.
                        // Any other value, such as 0.25, falls back to index 0, the same as 0.0.
                        0.0f -> "0"
                        0.5f -> "1"
                        1.0f -> "2"
                        else -> "0"
                    },
                    ""
                )
            )
        )
        // Type 4 rows put a flag in the first slot and the boolean setting, as "true" or "false",
        // in the second. This row always passes "true" as the flag, while the preview rows below
        // pass isDirty.
        itemsRef.add(
            StyleOption(
                "dateVisibility",
                4,
                fragment.getString(R.string.date_visibility),
                Triple(
                    "true",
                    (fragment.overrideStyle?.dateVisibility
                        ?: fragment.loadNotesStyle().dateVisibility).toString(),
                    ""
                )
            )
        )

        // Only the exact string modDate selects index 0; any other stored date type, including an
        // unexpected one, selects index 1.
        itemsRef.add(
            StyleOption(
                "dateType",
                7,
                fragment.getString(R.string.date_text),
                Triple(
                    fragment.resources.getTextArray(R.array.date_types).toList()
                        .joinToString(","),
                    if ((fragment.overrideStyle?.dateType
                            ?: fragment.loadNotesStyle().dateType) == "modDate"
                    ) "0" else "1",
                    ""
                )
            )
        )
        itemsRef.add(
            StyleOption(
                "previewParams",
                8,
                fragment.getString(R.string.preview_params),
                Triple(
                    "false",
                    "",
                    ""
                )
            )
        )

        // Type 9 rows pair the isDirty flag with the sample note text taken from resources.
        itemsRef.add(
            StyleOption(
                "previewFirstNoteText",
                9,
                fragment.getString(R.string.first_note),
                Triple(
                    fragment.isDirty.toString(),
                    fragment.getString(R.string.first_note_text),
                    ""
                )
            )
        )

        itemsRef.add(
            StyleOption(
                "previewSecondNoteText",
                9,
                fragment.getString(R.string.second_note),
                Triple(
                    fragment.isDirty.toString(),
                    fragment.getString(R.string.second_note_text),
                    ""
                )
            )
        )

        // Preview flags prefer the in-memory previewSettings and fall back to loadPreviewSettings,
        // which is called once per row while previewSettings is null.
        itemsRef.add(
            StyleOption(
                "previewNotesListView",
                4,
                fragment.getString(R.string.list_view),
                Triple(
                    fragment.isDirty.toString(),
                    (fragment.previewSettings?.previewNotesListView
                        ?: fragment.loadPreviewSettings().previewNotesListView).toString(),
                    ""
                )
            )
        )

        itemsRef.add(
            StyleOption(
                "previewFolderIconVisibility",
                4,
                fragment.getString(R.string.show_folder_icon),
                Triple(
                    fragment.isDirty.toString(),
                    (fragment.previewSettings?.previewFolderIconVisibility
                        ?: fragment.loadPreviewSettings().previewFolderIconVisibility).toString(),
                    ""
                )
            )
        )

        itemsRef.add(
            StyleOption(
                "previewPinIconVisibility",
                4,
                fragment.getString(R.string.show_pin_icon),
                Triple(
                    fragment.isDirty.toString(),
                    (fragment.previewSettings?.previewPinIconVisibility
                        ?: fragment.loadPreviewSettings().previewPinIconVisibility).toString(),
                    ""
                )
            )
        )

        itemsRef.add(
            StyleOption(
                "previewSelectionMode",
                4,
                fragment.getString(R.string.show_selection),
                Triple(
                    fragment.isDirty.toString(),
                    (fragment.previewSettings?.previewSelectionMode
                        ?: fragment.loadPreviewSettings().previewSelectionMode).toString(),
                    ""
                )
            )
        )


        // The list is submitted as is on the main thread. Nothing here touches it
        // afterwards.
        withContext(Dispatchers.Main) {
            fragment.adapter.submitList(itemsRef)
        }

        // Outside embedded mode the list scrolls back only when a position was found. In embedded
        // mode every row is rebound. Both paths wait 100 ms first, and delay suspends without
        // blocking a thread.
        if (!isEmbedded) {
            if (lastVisiblePosition != null) {
                delay(100)
                withContext(Dispatchers.Main) {
                    // The position was read before the new list was submitted, and it is applied
                    // to the rebuilt rows after the wait.
                    ScrollToPositionAction(fragment, lastVisiblePosition).run()
                }
            }
        } else {
            delay(100)
            withContext(Dispatchers.Main) {
                fragment.adapter.notifyDataSetChanged()
            }
        }

    }
}
