/*
 * Builds the ordered style rows for the word counter settings screen from the fragment's current
 * values and passes them to its adapter. Most rows read fragment.params, a comma-separated string
 * indexed by position, which must therefore hold at least eight fields or split(",")[7] throws.
 * Other rows come from resource text arrays, two colour pairs and tailParams. Each row except the
 * first passes prefix as its first value. Rows are built on the caller's dispatcher, and only
 * submitList moves to Main.
 */
package app.notes.style

import com.gv.notes.R
import com.gv.notes.settings.ui.notes.WordCounterSettingsFragment
import app.settings.item.StyleOption
import device.DeviceUtils
import utils.ThemeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WordCounterSettingsCollector(private val fragment: WordCounterSettingsFragment,
                                   private val prefix: String) {
    suspend fun collect() {
        val items = buildList {
            val alignments = fragment.resources.getTextArray(R.array.word_counter_alignment_options)
            val alignmentsAsList = alignments.toList()
            // Turns counterType into the selected index sent as the row's third value:
            // "characters" gives "1", "words" gives "2", and any other value gives "0".
            val alignment = when (fragment.counterType) {
                "characters" -> "1"
                "words" -> "2"
                else -> "0"
            }

            val noteCounterVisibilityItem = StyleOption(
                    "noteEditorCounter",
                    7,
                    fragment.getString(R.string.word_counter_visibility_preview_name),
                    Triple("true", alignmentsAsList.joinToString(","), alignment)
            )
            add(noteCounterVisibilityItem)

            // Carries counterType as its label plus prefix, the raw params and the theme flag as
            // text, e.g. "true" outside the dark theme.
            val noteCounterPreviewItem = StyleOption(
                    "previewNoteEditorWordCounter",
                    10,
                    fragment.counterType,
                    Triple(prefix, fragment.params, DeviceUtils.previewValue().toString())
            )
            add(noteCounterPreviewItem)

            val colors = fragment.colors
            // This background-colour row takes fragment.colors, while the text-colour row below
            // takes fragment.backgroundColors; each pair is sent as two toString values.
            val noteCounterBackgroundColorItem = StyleOption(
                    "noteEditorWordCounterBackgroundColor",
                    2,
                    fragment.getString(R.string.note_wordcounter_backgroundcolor_name),
                    Triple(prefix, colors.first.toString(), colors.second.toString())
            )
            add(noteCounterBackgroundColorItem)

            val backgroundColors = fragment.backgroundColors
            val noteCounterTextColorItem = StyleOption(
                    "noteEditorWordCounterTextColor",
                    2,
                    fragment.getString(R.string.note_wordcounter_textcolor_name),
                    Triple(prefix, backgroundColors.first.toString(), backgroundColors.second.toString())
            )
            add(noteCounterTextColorItem)

            // Field 2 of params is sent as the size, so "true,left,14,…" gives "14".
            val noteCounterTextSizeItem = StyleOption(
                    "noteEditorWordCounterTextSize",
                    3,
                    fragment.getString(R.string.text_size_name),
                    Triple(prefix, fragment.params.split(",")[2], "")
            )
            add(noteCounterTextSizeItem)

            // A title row only: both values after prefix are empty.
            val noteCounterMarginsTextItem = StyleOption(
                    "noteEditorWordCounterMarginsTitle",
                    8,
                    fragment.getString(R.string.margins_name),
                    Triple(prefix, "", "")
            )
            add(noteCounterMarginsTextItem)

            val noteCounterMarginsItem = StyleOption(
                    "noteEditorWordCounterMargins",
                    11,
                    "",
                    Triple(prefix, fragment.tailParams, "")
            )
            add(noteCounterMarginsItem)

            // substringBefore returns field 0, or the whole string if params has no comma.
            val noteCounterTextVisibilityItem = StyleOption(
                    "noteEditorWordCounterTextVisibility",
                    4,
                    fragment.getString(R.string.text_visibility_name),
                    Triple(prefix, fragment.params.substringBefore(","), "")
            )
            add(noteCounterTextVisibilityItem)

            val noteCounterBackgroundCornersRadiusItem = StyleOption(
                    "noteEditorWordCounterCornerRadius",
                    3,
                    fragment.getString(R.string.corners_radius_name),
                    Triple(prefix, fragment.params.split(",")[7], "")
            )
            add(noteCounterBackgroundCornersRadiusItem)

            val aligmnentResources = fragment.resources.getTextArray(R.array.aligment_options)
            val aligmnentOptions = aligmnentResources.toList()
            // Field 1 maps "center" to "1", "right" to "2", and anything else to "0".
            val aligmnentOption = fragment.params.split(",")[1]
            val resultAligmnentOption = when (aligmnentOption) {
                "center" -> "1"
                "right" -> "2"
                else -> "0"
            }
            val noteCounterAlignmentItem = StyleOption(
                    "noteEditorWordCounterAlignment",
                    7,
                    fragment.getString(R.string.text_aligment_name),
                    Triple(prefix, aligmnentOptions.joinToString(","), resultAligmnentOption)
            )
            add(noteCounterAlignmentItem)
        }

        // Hand the built items over on the main thread
        withContext(Dispatchers.Main) {
            fragment.adapter.submitList(items)
        }
    }
}

/** True unless the app runs in its dark theme; the preview then takes the light colour pair. */
private fun DeviceUtils.previewValue(): Boolean = !ThemeUtils.isDarkTheme()
