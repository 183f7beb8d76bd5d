/*
 * Handles changes on the word counter settings screen by key. Colour keys either open the
 * fragment's colour picker or reset a background colour. Visibility, alignment and background
 * resets rewrite one comma-separated string from getParams at a fixed index and save it whole with
 * saveParams. The counter type is the exception and is written straight to preferences.
 */
package app.notes.style

import android.graphics.Color
import com.gv.notes.settings.ui.notes.WordCounterSettingsFragment

/**
 * Implements the (String, Any) -> Unit function type, so an instance can serve as such a callback.
 * A typed value of 0 or 1 expects Boolean values, and any other number expects Int values.
 */
class WordCounterPrefListener(
    private val fragment: WordCounterSettingsFragment, val typed: Int,
) : ((String, Any) -> Unit) {

    override fun invoke(key: String, value: Any) {
        when (typed) {
            0 -> {
                // The bare cast throws for a non-Boolean value before any key is checked, even for
                // keys whose branch never reads value.
                value as Boolean
                when (key) {
                    "noteEditorWordCounterTextColorLight" -> {
                        val colors = fragment.getBackgroundColors()
                        // The text colour keys ignore value and open the picker with 2 for the
                        // light key and 3 for the dark key.
                        fragment.showColorPicker(2, colors.first)
                    }

                    "noteEditorWordCounterTextColorDark" -> {
                        val colors = fragment.getBackgroundColors()
                        fragment.showColorPicker(3, colors.second)
                    }

                    "noteEditorWordCounterBackgroundColorLight" -> {
                        // When true, index 3 gets the fixed light colour and index 4 the current
                        // dark colour; when false, the picker opens instead. The split list needs
                        // at least five entries, or the assignment throws.
                        if (value as Boolean) {
                            val colors = fragment.getColors()
                            val bgNew = Color.parseColor("#F7F7F7")
                            val params = fragment.getParams().split(",").toMutableList()
                            params[3] = bgNew.toString()
                            params[4] = colors.second.toString()
                            fragment.saveParams(params.joinToString(","))
                        } else {
                            val colors = fragment.getColors()
                            fragment.showColorPicker(0, colors.first)
                        }
                    }

                    "noteEditorWordCounterBackgroundColorDark" -> {
                        if (value as Boolean) {
                            val colors = fragment.getColors()
                            val bgNew = Color.parseColor("#393838")
                            val params = fragment.getParams().split(",").toMutableList()
                            params[3] = colors.first.toString()
                            params[4] = bgNew.toString()
                            fragment.saveParams(params.joinToString(","))
                        } else {
                            val colors = fragment.getColors()
                            fragment.showColorPicker(1, colors.second)
                        }
                    }
                }
            }

            1 -> {
                value as Boolean
                when (key) {
                    "noteEditorWordCounterTextVisibility" -> {
                        val params = fragment.getParams().split(",").toMutableList()
                        // Index 0 of params holds the visibility as "true" or "false".
                        params[0] = value.toString()
                        fragment.saveParams(params.joinToString(","))
                    }
                }
            }

            else -> {
                value as Int
                when (key) {
                    "noteEditorCounter" -> {
                        // 1 maps to characters and 2 to words, while 0 or any other number, such
                        // as 5, stores none; apply writes without blocking the caller.
                        val type = when (value as Int) {
                            1 -> "characters"
                            2 -> "words"
                            else -> "none"
                        }
                        val pref = fragment.getPreferences().edit()
                        pref.putString("noteEditorCounter", type)
                        pref.apply()
                    }

                    "noteEditorWordCounterAlignment" -> {
                        val type = when (value as Int) {
                            1 -> "center"
                            2 -> "right"
                            else -> "left"
                        }
                        // Alignment is stored at index 1 of params, and 0 or any unknown number
                        // becomes left.
                        val pref = fragment.getParams().split(",").toMutableList()
                        pref[1] = type
                        fragment.saveParams(pref.joinToString(","))
                    }
                }
            }
        }
    }
}
