/*
 * Handles a three-argument change callback for four settings screens, where kind picks the
 * fragment type and the types that the arguments and the held fragment are cast to. Kind 0 sets a
 * note editor menu item's enabled flag in the adapter list and in the hidden ids. Kind 1 and every
 * other kind besides 0 and 2 update the notes or tasks style, a preview text, or a comma-separated
 * margin string. Kind 2 edits positions in the word counter's comma-separated parameter strings. A
 * tag or side key that no branch names is silently ignored.
 */
package app.notes.style

import androidx.fragment.app.Fragment

import com.gv.notes.settings.data.NoteEditorMenuItem
import com.gv.notes.settings.ui.notes.NoteEditorMenuSettingsFragment
import com.gv.notes.settings.ui.notes.NotesStyleSettingsFragment
import com.gv.notes.settings.ui.notes.WordCounterSettingsFragment
import com.gv.notes.settings.ui.tasks.TasksStyleSettingsFragment

/**
 * The class is itself a function value, so it can be passed wherever a (Any?, Any?, Any?) -> Unit
 * listener is expected. kind must agree with the real fragment type, or the cast inside invoke
 * throws ClassCastException.
 */
class PreferenceChangeHandler(
    val fragment: Fragment,
    val kind: Int
) : (Any?, Any?, Any?) -> Unit {

    /**
     * For kind 0 the arguments are an item, its list index and the new enabled flag. For every
     * other kind they are a tag, a side key and the new value as text. Wrong argument types fail
     * at the casts.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> {
                val item = p1 as NoteEditorMenuItem
                val index = p2 as Int
                val isEnabled = p3 as Boolean
                val fragment = fragment as NoteEditorMenuSettingsFragment
                val newItems = fragment.items
                // The item at index is replaced by a copy with the new flag before the list goes
                // to the adapter. An index outside the list throws IndexOutOfBoundsException.
                newItems[index] = item.copy(isEnabled = isEnabled)
                fragment.adapter.submitItems(newItems)
                val id = item.id
                // Enabling removes the id from hiddenIds and disabling adds it, each time
                // assigning a new collection. NoteEditorMenuSaver.save later compares hiddenIds
                // with listenersLazy to decide whether to write it.
                if (isEnabled) {
                    fragment.hiddenIds = fragment.hiddenIds - id
                } else {
                    fragment.hiddenIds = fragment.hiddenIds + id
                }
            }
            1 -> {
                val tag = p1 as String
                val key = p2 as String
                val newValue = p3 as String
                // tag picks the setting. key is read only by the two margin tags, where it names
                // the side to change.
                val fragment = fragment as NotesStyleSettingsFragment
                when (tag) {
                    "previewFirstNoteText" -> {
                        // The !! throws NullPointerException if binding is null when the callback
                        // fires.
                        val textView = fragment.binding!!.tvText1
                        textView.text = newValue
                    }
                    "textSize" -> {
                        // toFloat accepts decimals ("14.5" gives 14.5f) and throws
                        // NumberFormatException for text that is not a number.
                        val size = newValue.toFloat()
                        // The style to edit is overrideStyle when it is set. Otherwise isNightMode
                        // picks the night or day variant of the loaded notes style. Only textSize
                        // changes in the copy that is saved.
                        val currentStyle = fragment.overrideStyle ?: when (fragment.isNightMode) {
                            true -> fragment.loadNotesStyle().nightStyle()
                            false -> fragment.loadNotesStyle().dayStyle()
                        }
                        val newStyle = currentStyle.copy(textSize = size)
                        fragment.saveNotesStyle(newStyle)
                    }
                    "internalMargins" -> {
                        when (key) {
                            "bottom" -> {
                                // The body font name is split on commas and must have at least
                                // four parts, with bottom at index 3. For example, "8,4,8,4" with
                                // new value "12" becomes "8,4,8,12". A shorter string throws
                                // IndexOutOfBoundsException.
                                val fontName = fragment.getBodyFontName()
                                val parts = fontName.split(",").toMutableList()
                                parts[3] = newValue
                                val updatedFontName = parts.joinToString(",")
                                fragment.setBodyFontName(updatedFontName)
                            }
                            "top" -> {
                                val fontName = fragment.getBodyFontName()
                                val parts = fontName.split(",").toMutableList()
                                // Top sits at index 1, so "8,4,8,4" with "6" becomes "8,6,8,4".
                                parts[1] = newValue
                                val updatedFontName = parts.joinToString(",")
                                fragment.setBodyFontName(updatedFontName)
                            }
                            "left" -> {
                                // For example, "8,4,8,4" with new value "2" becomes "2,4,8,4".
                                // With no comma in the string, replaceBefore returns it unchanged,
                                // so the stored value stays as it was.
                                val fontName = fragment.getBodyFontName()
                                // Left is not written by index like the other sides; it goes
                                // through replaceBefore, up to the first comma.
                                val updatedFontName = fontName.replaceBefore(",", newValue)
                                fragment.setBodyFontName(updatedFontName)
                            }
                            "right" -> {
                                val fontName = fragment.getBodyFontName()
                                val parts = fontName.split(",").toMutableList()
                                // Right sits at index 2, so "8,4,8,4" with "0" becomes "8,4,0,4".
                                parts[2] = newValue
                                val updatedFontName = parts.joinToString(",")
                                fragment.setBodyFontName(updatedFontName)
                            }
                        }
                    }
                    "pinIconSize" -> {
                        // toInt takes whole numbers only: "12.0" throws NumberFormatException,
                        // while the text and date sizes accept it.
                        val size = newValue.toInt()
                        val currentStyle = fragment.overrideStyle ?: when (fragment.isNightMode) {
                            true -> fragment.loadNotesStyle().nightStyle()
                            false -> fragment.loadNotesStyle().dayStyle()
                        }
                        val newStyle = currentStyle.copy(pinIconSize = size)
                        fragment.saveNotesStyle(newStyle)
                    }
                    "textMaxLines" -> {
                        // The same override-or-day/night lookup as for textSize picks the style,
                        // and the max line count is parsed as an integer.
                        val size = newValue.toInt()
                        val currentStyle = fragment.overrideStyle ?: when (fragment.isNightMode) {
                            true -> fragment.loadNotesStyle().nightStyle()
                            false -> fragment.loadNotesStyle().dayStyle()
                        }
                        val newStyle = currentStyle.copy(textMaxLines = size)
                        fragment.saveNotesStyle(newStyle)
                    }
                    "folderIconSize" -> {
                        // Folder icon size is parsed as an integer and copied into the same chosen
                        // style.
                        val size = newValue.toInt()
                        val currentStyle = fragment.overrideStyle ?: when (fragment.isNightMode) {
                            true -> fragment.loadNotesStyle().nightStyle()
                            false -> fragment.loadNotesStyle().dayStyle()
                        }
                        val newStyle = currentStyle.copy(folderIconSize = size)
                        fragment.saveNotesStyle(newStyle)
                    }
                    "externalMargins" -> {
                        when (key) {
                            "bottom" -> {
                                // External margins edit the title font name rather than the body
                                // font name, using the same layout: left before the first comma,
                                // top at 1, right at 2, bottom at 3.
                                val fontName = fragment.getTitleFontName()
                                val parts = fontName.split(",").toMutableList()
                                parts[3] = newValue
                                val updatedFontName = parts.joinToString(",")
                                fragment.setTitleFontName(updatedFontName)
                            }
                            "top" -> {
                                val fontName = fragment.getTitleFontName()
                                val parts = fontName.split(",").toMutableList()
                                parts[1] = newValue
                                val updatedFontName = parts.joinToString(",")
                                fragment.setTitleFontName(updatedFontName)
                            }
                            "left" -> {
                                val fontName = fragment.getTitleFontName()
                                // As with the internal left margin, only the text before the first
                                // comma is replaced, and a string without a comma stays unchanged.
                                val updatedFontName = fontName.replaceBefore(",", newValue)
                                fragment.setTitleFontName(updatedFontName)
                            }
                            "right" -> {
                                val fontName = fragment.getTitleFontName()
                                val parts = fontName.split(",").toMutableList()
                                parts[2] = newValue
                                val updatedFontName = parts.joinToString(",")
                                fragment.setTitleFontName(updatedFontName)
                            }
                        }
                    }
                    "previewSecondNoteText" -> {
                        // Shows the text only in the second preview view; nothing is saved.
                        val textView = fragment.binding!!.tvText2
                        textView.text = newValue
                    }
                    "dateSize" -> {
                        // Date size is parsed as a float, so "11.5" is kept as 11.5f.
                        val size = newValue.toFloat()
                        val currentStyle = fragment.overrideStyle ?: when (fragment.isNightMode) {
                            true -> fragment.loadNotesStyle().nightStyle()
                            false -> fragment.loadNotesStyle().dayStyle()
                        }
                        val newStyle = currentStyle.copy(dateSize = size)
                        fragment.saveNotesStyle(newStyle)
                    }
                }
            }
            2 -> {
                val tag = p1 as String
                val key = p2 as String
                val newValue = p3 as String
                // Word counter margins read from getTailParams and are written with addParam. Text
                // size and corner radius read from getParams and are written with saveParams, so
                // the two groups work on separate strings.
                val fragment = fragment as WordCounterSettingsFragment
                when (tag) {
                    "noteEditorWordCounterMargins" -> {
                        val indexStr = key
                        val valueStr = newValue
                        val paramsStr = fragment.getTailParams()
                        // Margins are stored as "left,top,right,bottom"
                        val parts = paramsStr.split(",").toMutableList()
                        when (indexStr) {
                            "bottom" -> {
                                parts[3] = valueStr
                                val updated = parts.joinToString(",")
                                fragment.addParam(updated)
                            }
                            "top" -> {
                                parts[1] = valueStr
                                val updated = parts.joinToString(",")
                                fragment.addParam(updated)
                            }
                            "left" -> {
                                // Unlike the note and task screens, left is set by index 0 here.
                                // With "8,4,8,4" and "2", the result is "2,4,8,4" either way.
                                parts[0] = valueStr
                                val updated = parts.joinToString(",")
                                fragment.addParam(updated)
                            }
                            "right" -> {
                                parts[2] = valueStr
                                val updated = parts.joinToString(",")
                                fragment.addParam(updated)
                            }
                        }
                    }
                    "noteEditorWordCounterTextSize" -> {
                        val valueStr = newValue
                        val paramsStr = fragment.getParams()
                        val parts = paramsStr.split(",").toMutableList()
                        // Text size is position 2 of the params string, which needs at least three
                        // parts. For example, "a,b,14,..." with "16" becomes "a,b,16,...".
                        parts[2] = valueStr
                        val updated = parts.joinToString(",")
                        fragment.saveParams(updated)
                    }
                    "noteEditorWordCounterCornerRadius" -> {
                        val valueStr = newValue
                        val paramsStr = fragment.getParams()
                        val parts = paramsStr.split(",").toMutableList()
                        // Corner radius is position 7, so the params string needs at least eight
                        // comma-separated parts, or IndexOutOfBoundsException is thrown.
                        parts[7] = valueStr
                        val updated = parts.joinToString(",")
                        fragment.saveParams(updated)
                    }
                }
            }
            else -> {
                // Every kind other than 0, 1 and 2 lands here and is treated as the tasks style
                // screen.
                val tag = p1 as String
                val key = p2 as String
                val newValue = p3 as String
                val fragment = fragment as TasksStyleSettingsFragment
                when (tag) {
                    "reminderIconSize" -> {
                        val size = newValue.toInt()
                        // The style to edit is styleOverride when it is set. Otherwise
                        // isThemeDependent picks the night or day variant of the loaded tasks
                        // style.
                        val currentStyle = fragment.styleOverride ?: when (fragment.isThemeDependent) {
                            true -> fragment.loadTasksStyle().nightStyle()
                            false -> fragment.loadTasksStyle().dayStyle()
                        }
                        val newStyle = currentStyle.copy(reminderIconSize = size)
                        fragment.saveStyle(newStyle)
                    }
                    "textSize" -> {
                        val size = newValue.toFloat()
                        val currentStyle = fragment.styleOverride ?: when (fragment.isThemeDependent) {
                            true -> fragment.loadTasksStyle().nightStyle()
                            false -> fragment.loadTasksStyle().dayStyle()
                        }
                        val newStyle = currentStyle.copy(textSize = size)
                        fragment.saveStyle(newStyle)
                    }
                    "previewTaskText" -> {
                        // The binding here is used without a null check, unlike the notes screen.
                        val textView = fragment.binding.tvTaskText
                        textView.text = newValue
                    }
                    "internalMargins" -> {
                        when (key) {
                            "bottom" -> {
                                // Task internal margins use getFontStyle and setFontStyle, with
                                // bottom at index 3 of the comma-separated string.
                                val fontName = fragment.getFontStyle()
                                val parts = fontName.split(",").toMutableList()
                                parts[3] = newValue
                                val updatedFontName = parts.joinToString(",")
                                fragment.setFontStyle(updatedFontName)
                            }
                            "top" -> {
                                val fontName = fragment.getFontStyle()
                                val parts = fontName.split(",").toMutableList()
                                parts[1] = newValue
                                val updatedFontName = parts.joinToString(",")
                                fragment.setFontStyle(updatedFontName)
                            }
                            "left" -> {
                                val fontName = fragment.getFontStyle()
                                // Left replaces only the text before the first comma. A string
                                // without a comma is stored back unchanged.
                                val updatedFontName = fontName.replaceBefore(",", newValue)
                                fragment.setFontStyle(updatedFontName)
                            }
                            "right" -> {
                                val fontName = fragment.getFontStyle()
                                val parts = fontName.split(",").toMutableList()
                                parts[2] = newValue
                                val updatedFontName = parts.joinToString(",")
                                fragment.setFontStyle(updatedFontName)
                            }
                        }
                    }
                    "pinIconSize" -> {
                        val size = newValue.toInt()
                        val currentStyle = fragment.styleOverride ?: when (fragment.isThemeDependent) {
                            true -> fragment.loadTasksStyle().nightStyle()
                            false -> fragment.loadTasksStyle().dayStyle()
                        }
                        val newStyle = currentStyle.copy(pinIconSize = size)
                        fragment.saveStyle(newStyle)
                    }
                    "textMaxLines" -> {
                        val size = newValue.toInt()
                        val currentStyle = fragment.styleOverride ?: when (fragment.isThemeDependent) {
                            true -> fragment.loadTasksStyle().nightStyle()
                            false -> fragment.loadTasksStyle().dayStyle()
                        }
                        val newStyle = currentStyle.copy(textMaxLines = size)
                        fragment.saveStyle(newStyle)
                    }
                    "reminderDateSize" -> {
                        // Reminder date size is parsed as a float. The icon sizes and max lines
                        // are parsed as integers.
                        val size = newValue.toFloat()
                        val currentStyle = fragment.styleOverride ?: when (fragment.isThemeDependent) {
                            true -> fragment.loadTasksStyle().nightStyle()
                            false -> fragment.loadTasksStyle().dayStyle()
                        }
                        val newStyle = currentStyle.copy(reminderDateSize = size)
                        fragment.saveStyle(newStyle)
                    }
                    "externalMargins" -> {
                        when (key) {
                            "bottom" -> {
                                // Task external margins use getFontName and setFontName. The
                                // string layout is the same as for the internal margins.
                                val fontName = fragment.getFontName()
                                val parts = fontName.split(",").toMutableList()
                                parts[3] = newValue
                                val updatedFontName = parts.joinToString(",")
                                fragment.setFontName(updatedFontName)
                            }
                            "top" -> {
                                val fontName = fragment.getFontName()
                                val parts = fontName.split(",").toMutableList()
                                parts[1] = newValue
                                val updatedFontName = parts.joinToString(",")
                                fragment.setFontName(updatedFontName)
                            }
                            "left" -> {
                                val fontName = fragment.getFontName()
                                val updatedFontName = fontName.replaceBefore(",", newValue)
                                fragment.setFontName(updatedFontName)
                            }
                            "right" -> {
                                val fontName = fragment.getFontName()
                                val parts = fontName.split(",").toMutableList()
                                parts[2] = newValue
                                val updatedFontName = parts.joinToString(",")
                                fragment.setFontName(updatedFontName)
                            }
                        }
                    }
                    "reorderIconSize" -> {
                        // Reorder icon size is parsed as an integer and copied into the same
                        // chosen style.
                        val size = newValue.toInt()
                        val currentStyle = fragment.styleOverride ?: when (fragment.isThemeDependent) {
                            true -> fragment.loadTasksStyle().nightStyle()
                            false -> fragment.loadTasksStyle().dayStyle()
                        }
                        val newStyle = currentStyle.copy(reorderIconSize = size)
                        fragment.saveStyle(newStyle)
                    }
                }
            }
        }
    }
}
