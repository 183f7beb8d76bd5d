/*
 * Reacts to a key and value change from the notes style settings screen, reading the value by the
 * listener's type: 1 carries Booleans, 0 carries events whose Boolean is cast but not used, and
 * any other type carries Int choices. Style changes start from the fragment's override style, or
 * else the stored night or day style picked by isNightMode, copy one field and go through
 * saveNotesStyle. Preview flags start from the cached previewSettings or a fresh load, are stored
 * as JSON under previewNotesStyleSettings and cached back on the fragment. The remaining keys open
 * a colour picker on the current colour or invert a fragment flag.
 */
package app.notes.style

import com.gv.notes.settings.data.PreviewNotesStyleSettings
import com.gv.notes.settings.ui.notes.NotesStyleSettingsFragment
import notes.model.SearchMode

/**
 * Implements a two-argument function so it can be passed wherever a (String, Any) -> Unit callback
 * is expected; type is fixed at construction and decides how every call is read.
 */
class NotesStyleChangeListener(
    private val fragment: NotesStyleSettingsFragment,
    private val type: Int
) : Function2<String, Any, Unit> {

    /**
     * p1 is the setting key and p2 its new value; an unknown key does nothing, but a value of the
     * wrong runtime type throws ClassCastException at the cast, before the key is checked.
     */
    override fun invoke(p1: String, p2: Any) {
        when (type) {
            1 -> {
                val stringValue = p1
                // Cast before matching, so every key in this branch needs a Boolean value.
                val boolValue: Boolean = p2 as Boolean

                when (stringValue) {
                    "dateVisibility" -> {
                        // An override style, when set, wins over the stored ones; otherwise
                        // loadNotesStyle is read and its night or day half chosen by isNightMode.
                        // Only dateVisibility differs in the copy.
                        val currentStyle = fragment.overrideStyle ?: if (fragment.isNightMode) fragment.loadNotesStyle().nightStyle else fragment.loadNotesStyle().dayStyle
                        val newStyle = currentStyle.copy(dateVisibility = boolValue)
                        fragment.saveNotesStyle(newStyle)
                    }

                    "previewNotesListView" -> {
                        val sp = fragment.preferences
                        val edit = sp.edit()
                        // The cached settings come first, so a toggle builds on earlier toggles
                        // held in memory without reloading them.
                        val currentPreviewSettings = fragment.previewSettings ?: fragment.loadPreviewSettings()
                        val newPreviewSettings =
                            currentPreviewSettings.copy(previewNotesListView = boolValue)
                        // The whole settings object is serialised, so this one key always holds
                        // every preview flag, not just the one that changed.
                        edit.putString(
                            "previewNotesStyleSettings",
                            fragment.json.encodeToString(
                                PreviewNotesStyleSettings.serializer(),
                                newPreviewSettings
                            )
                        )
                        // Cached before apply, so the next toggle in any preview branch starts
                        // from this value.
                        fragment.previewSettings = newPreviewSettings
                        edit.apply()

                    }

                    "previewSelectionMode" -> {
                        // Same read, copy, store and cache steps as the branch above, changing
                        // previewSelectionMode only.
                        val sp = fragment.preferences
                        val edit = sp.edit()
                        val currentPreviewSettings = fragment.previewSettings ?: fragment.loadPreviewSettings()
                        val newPreviewSettings =
                            currentPreviewSettings.copy(previewSelectionMode = boolValue)
                        edit.putString(
                            "previewNotesStyleSettings",
                            fragment.json.encodeToString(
                                PreviewNotesStyleSettings.serializer(),
                                newPreviewSettings
                            )
                        )
                        fragment.previewSettings = newPreviewSettings
                        edit.apply()

                    }

                    "previewFolderIconVisibility" -> {
                        // Same steps again, for previewFolderIconVisibility.
                        val sp = fragment.preferences
                        val edit = sp.edit()
                        val currentPreviewSettings = fragment.previewSettings ?: fragment.loadPreviewSettings()
                        val newPreviewSettings =
                            currentPreviewSettings.copy(previewFolderIconVisibility = boolValue)
                        edit.putString(
                            "previewNotesStyleSettings",
                            fragment.json.encodeToString(
                                PreviewNotesStyleSettings.serializer(),
                                newPreviewSettings
                            )
                        )
                        fragment.previewSettings = newPreviewSettings
                        edit.apply()

                    }

                    "previewPinIconVisibility" -> {
                        // Same steps again, for previewPinIconVisibility.
                        val sp = fragment.preferences
                        val edit = sp.edit()
                        val currentPreviewSettings = fragment.previewSettings ?: fragment.loadPreviewSettings()
                        val newPreviewSettings =
                            currentPreviewSettings.copy(previewPinIconVisibility = boolValue)
                        edit.putString(
                            "previewNotesStyleSettings",
                            fragment.json.encodeToString(
                                PreviewNotesStyleSettings.serializer(),
                                newPreviewSettings
                            )
                        )
                        fragment.previewSettings = newPreviewSettings
                        edit.apply()

                    }
                }
            }

            0 -> {

                val keyValue = p1
                // Cast although unused, so these keys still need a Boolean value or the call
                // throws.
                val boolValue: Boolean = p2 as Boolean

                when (keyValue) {
                    "backgroundColor" -> {
                        // The first argument is a slot number, 0 to 5 across these six keys, each
                        // paired with the colour from the matching getter so the picker opens on
                        // the current value.
                        fragment.showColorPicker(0, fragment.getCardColorA())
                    }

                    "selModeBackgroundColor" -> {
                        fragment.showColorPicker(1, fragment.getCardColorB())
                    }

                    "textColor" -> {
                        fragment.showColorPicker(2, fragment.getPrimaryTextColor())
                    }

                    "dateColor" -> {
                        fragment.showColorPicker(3, fragment.getSecondaryTextColor())
                    }

                    "folderIconColor" -> {
                        fragment.showColorPicker(4, fragment.getFolderIconColor())
                    }

                    "pinIconColor" -> {
                        fragment.showColorPicker(5, fragment.getPinIconColor())
                    }

                    "internalMarginsTitle" -> {
                        // These three keys only invert a flag, so two events in a row restore it:
                        // false becomes true, then false again.
                        val oldValue = fragment.isPreviewChanged
                        fragment.isPreviewChanged = !oldValue
                    }

                    "externalMarginsTitle" -> {
                        val oldValue = fragment.isStyleChanged
                        fragment.isStyleChanged = !oldValue
                    }

                    "previewParams" -> {
                        val oldValue = fragment.isDirty
                        fragment.isDirty = !oldValue
                    }
                }
            }

            else -> { // enums

                val intVal = p1
                // Every key in this branch needs an Int value.
                val intValue: Int = p2 as Int

                when (intVal) {
                    "dateType" -> {
                        // Index 0 selects modDate; any other index, such as 1, selects
                        // creationDate.
                        val newType = if (intValue == 0) "modDate" else "creationDate"
                        val currentStyle = fragment.overrideStyle ?: if (fragment.isNightMode) fragment.loadNotesStyle().nightStyle else fragment.loadNotesStyle().dayStyle
                        val newStyle = currentStyle.copy(dateType = newType)
                        fragment.saveNotesStyle(newStyle)
                    }

                    "textAlignment" -> {
                        // Maps the choice index to a fraction: 1 gives 0.5f, 2 gives 1.0f, and 0
                        // or any other index gives 0.0f.
                        val alignType = when (intValue) {
                            1 -> 0.5f
                            2 -> 1.0f
                            else -> 0.0f
                        }
                        val currentStyle = fragment.overrideStyle ?: if (fragment.isNightMode) fragment.loadNotesStyle().nightStyle else fragment.loadNotesStyle().dayStyle
                        val newStyle = currentStyle.copy(textAlignment = alignType)
                        fragment.saveNotesStyle(newStyle)
                    }

                    "textVisibilityType" -> {
                        // Only index 1 selects TITLE_AND_TEXT; 0 and every other index select
                        // TITLE_OR_TEXT.
                        val newType = if (intValue == 1) SearchMode.TITLE_AND_TEXT else SearchMode.TITLE_OR_TEXT
                        val currentStyle = fragment.overrideStyle ?: if (fragment.isNightMode) fragment.loadNotesStyle().nightStyle else fragment.loadNotesStyle().dayStyle
                        val newStyle = currentStyle.copy(textVisibilityType = newType)
                        fragment.saveNotesStyle(newStyle)
                    }
                }
            }
        }
    }
}
