/*
 * Three callbacks take keyed changes from the task-style settings screen and act on the fragment.
 * One toggles fragment flags or opens color pickers, one updates the cached and persisted preview
 * settings or the saved style, and one maps an alignment choice to a fraction. Style edits go
 * through currentTasksStyle, which prefers the fragment's override and otherwise loads the stored
 * style in light or dark form.
 */
package app.tasks.settings

import com.gv.notes.settings.data.PreviewTasksStyleSettings
import com.gv.notes.settings.ui.tasks.TasksStyleSettingsFragment
import com.gv.notes.tasks.data.TasksSpecificStyle

/**
 * Stil değişikliği olaylarını dinleyen sınıf
 */
class TasksStyleChangeListener(private val fragment: TasksStyleSettingsFragment) : Function2<String, Boolean, Unit> {
    override fun invoke(key: String, value: Boolean) {
        // The Boolean value is ignored here. Three keys flip a fragment flag and six open a color
        // picker with a slot index and the current color; any other key does nothing.
        when (key) {
            "externalMarginsTitle" -> fragment.isPreviewing = !fragment.isPreviewing
            "selModeBackgroundColor" -> fragment.showColorPicker(1, fragment.backgroundColor)
            "textColor" -> fragment.showColorPicker(2, fragment.textColor)
            "backgroundColor" -> fragment.showColorPicker(0, fragment.cardColor)
            "pinIconColor" -> fragment.showColorPicker(4, fragment.pinColor)
            "reorderIconColor" -> fragment.showColorPicker(5, fragment.iconTint)
            "reminderDateColor" -> fragment.showColorPicker(3, fragment.reminderColor)
            "internalMarginsTitle" -> fragment.isLoading = !fragment.isLoading
            "previewParams" -> fragment.isChanged = !fragment.isChanged
        }
    }
}

/**
 * Önizleme ayarlarındaki açık/kapalı değişikliklerini işleyen sınıf
 */
class TasksPreviewChangeListener(private val fragment: TasksStyleSettingsFragment) : Function2<String, Boolean, Unit> {
    override fun invoke(key: String, value: Boolean) {
        // Each preview key starts from the cached settings or a fresh load, copies in one field,
        // caches the result, then writes it as JSON. Caching first means a later change builds on
        // this one. reminderDateVisibility instead saves a copy of the current style.
        when (key) {
            "previewPinIconVisibility" -> {
                val editor = fragment.preferences.edit()
                val settings = (fragment.previewSettings ?: fragment.loadPreviewSettings())
                    .copy(previewPinIconVisibility = value)
                fragment.previewSettings = settings
                editor.putString(
                    "previewTasksStyleSettings",
                    fragment.json.encodeToString(PreviewTasksStyleSettings.serializer(), settings)
                )
                editor.apply()
            }
            "previewSelectionMode" -> {
                val editor = fragment.preferences.edit()
                val settings = (fragment.previewSettings ?: fragment.loadPreviewSettings())
                    .copy(previewSelectionMode = value)
                fragment.previewSettings = settings
                editor.putString(
                    "previewTasksStyleSettings",
                    fragment.json.encodeToString(PreviewTasksStyleSettings.serializer(), settings)
                )
                editor.apply()
            }
            "previewReorderIconVisibility" -> {
                val editor = fragment.preferences.edit()
                val settings = (fragment.previewSettings ?: fragment.loadPreviewSettings())
                    .copy(previewReorderIconVisibility = value)
                fragment.previewSettings = settings
                editor.putString(
                    "previewTasksStyleSettings",
                    fragment.json.encodeToString(PreviewTasksStyleSettings.serializer(), settings)
                )
                editor.apply()
            }
            "reminderDateVisibility" ->
                fragment.saveStyle(currentTasksStyle(fragment).copy(reminderDateVisibility = value))
        }
    }
}

/**
 * Metin hizalama değişikliğini işleyen sınıf
 */
class TasksTextAlignmentChangeListener(private val fragment: TasksStyleSettingsFragment) : Function2<String, Int, Unit> {
    override fun invoke(key: String, value: Int) {
        if (key == "textAlignment") {
            // 0: sola, 1: ortaya, 2: sağa hizalama
            val alignment = when (value) {
                // Any value other than 1 or 2, such as 3 or -1, falls to else and aligns the same
                // as 0.
                1 -> 0.5f
                2 -> 1.0f
                else -> 0.0f
            }
            // Only textAlignment changes; every other field comes from the current style.
            fragment.saveStyle(currentTasksStyle(fragment).copy(textAlignment = alignment))
        }
    }
}

// Seçili stil yoksa sağlayıcıdan uygun stili alır
private fun currentTasksStyle(fragment: TasksStyleSettingsFragment): TasksSpecificStyle =
    fragment.styleOverride ?: if (fragment.isThemeDependent) {
        // isThemeDependent matters only when no override is set.
        fragment.loadTasksStyle().toLightValues()
    } else {
        // Without an override, a true isThemeDependent takes the light values and false takes the
        // dark values of the loaded style.
        fragment.loadTasksStyle().toDarkValues()
    }
