/*
 * Shows a live preview card for the tasks style and writes edits back into shared preferences,
 * where the whole style is kept as JSON under "tasksStyle". onViewCreated copies the light or dark
 * side of the stored style into styleOverride. Each setter builds a changed copy of it and passes
 * it to saveStyle, which merges that copy into the stored style and writes the JSON. While the
 * view exists, the fragment listens to the same preferences, so every write comes back through
 * onSharedPreferenceChanged. That reruns applyStyle to redraw the card and starts
 * loadStyleSettingsItems on the IO dispatcher.
 */
package com.gv.notes.settings.ui.tasks

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMarginsRelative
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.gv.notes.databinding.TasksStyleBinding
import app.tasks.settings.TasksStyleChangeListener
import app.tasks.settings.TasksTextAlignmentChangeListener
import app.tasks.settings.TasksPreviewChangeListener
import com.skydoves.colorpickerview.ColorPickerDialog.Builder as ColorPickerDialogBuilder
import com.gv.notes.R
import com.gv.notes.settings.data.PreviewTasksStyleSettings
import com.gv.notes.settings.ui.adapters.StyleConfiguratorAdapter
import com.gv.notes.tasks.data.TasksSpecificStyle
import com.gv.notes.tasks.data.TasksStyle
import com.skydoves.colorpickerview.ColorPickerView
import dimens.dpToPx
import com.skydoves.colorpickerview.listeners.ColorListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named
import app.tasks.settings.loadStyleSettingsItems
import utils.ThemeUtils
import app.notes.style.PreferenceChangeHandler

/**
 * The fragment is its own preference listener. It is registered at the end of onViewCreated and
 * unregistered in onDestroyView, so callbacks reach applyStyle only while a binding exists.
 */
class TasksStyleSettingsFragment : Fragment(), SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws through the !! below.
     */
    private var _binding: TasksStyleBinding? = null
    val binding get() = _binding!!

    /**
     * Created on first access and kept across view recreations, which is why onDestroyView
     * detaches it from the RecyclerView.
     */
    val adapter: StyleConfiguratorAdapter by lazy {
        StyleConfiguratorAdapter()
    }

    /**
     * This named Koin store holds both the style JSON and the preview flags, and it is the store
     * the fragment listens to.
     */
    val preferences: SharedPreferences by inject(named("MainSettings"))

    val json: Json by inject()

    /**
     * The light or dark values being edited. When non-null, every getter and applyStyle prefer
     * them over the stored style, and saveStyle replaces them before writing.
     */
    @JvmField
    var styleOverride: TasksSpecificStyle? = null
    var previewSettings: PreviewTasksStyleSettings? = null
    var isPreviewing: Boolean = false
    var isLoading: Boolean = false
    var isChanged: Boolean = false
    /**
     * Set in onViewCreated from ThemeUtils.isLightTheme. True selects the light half of every
     * stored colour pair and false the dark half, for reading, for the reset and for saveStyle
     * alike.
     */
    @JvmField
    var isThemeDependent = true

    /** dp in pixels on this fragment's display, rounded to the nearest pixel. */
    private fun dpToPx(dp: Float): Int = Math.round(dp * resources.displayMetrics.density)

    /**
     * Example: at density 2.75, 10 dp becomes 27.5, which Math.round turns into 28 pixels.
     */
    private fun intDpToPx(dp: Int): Int = dpToPx(dp.toFloat())

    /** The external margins string, as PreferenceChangeHandler reads it. */
    @JvmName("readFontName")
    fun getFontName(): String = fontName

    /** The internal margins string, as PreferenceChangeHandler reads it. */
    @JvmName("readFontStyle")
    fun getFontStyle(): String = fontStyle

    /** The light or dark side of a stored style, as the screen and its menu edit it. */
    fun TasksStyle.toLightSpecificStyle(): TasksSpecificStyle = toLightValues()

    /**
     * Counterpart of toLightSpecificStyle, used whenever isThemeDependent is false.
     */
    fun TasksStyle.toDarkSpecificStyle(): TasksSpecificStyle = toDarkValues()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false, because the fragment manager adds the returned view to
        // the container itself.
        val view = inflater.inflate(2131493048, container, false)
        // Binds every required view by hand; the first missing one is reported below
        var missingId = 2131296436
        // Each lookup first stores its id in missingId. When a lookup returns null, the nesting
        // stops and the id left there is the one reported.
        val cardView = ViewFinder.findChildViewById(2131296436, view) as CardView?
        if (cardView != null) {
            missingId = 2131296439
            if ((ViewFinder.findChildViewById(2131296439, view) as CheckBox?) != null) {
                missingId = 2131296455
                if ((ViewFinder.findChildViewById(2131296455, view) as ConstraintLayout?) != null) {
                    missingId = 2131296719
                    val ivPinStatus = ViewFinder.findChildViewById(2131296719, view) as ImageView?
                    if (ivPinStatus != null) {
                        missingId = 2131296720
                        val ivReminderIcon = ViewFinder.findChildViewById(2131296720, view) as ImageView?
                        if (ivReminderIcon != null) {
                            missingId = 2131296721
                            val ivReorder = ViewFinder.findChildViewById(2131296721, view) as ImageView?
                            if (ivReorder != null) {
                                missingId = 2131296909
                                val recyclerView = ViewFinder.findChildViewById(2131296909, view) as RecyclerView?
                                if (recyclerView != null) {
                                    missingId = 2131297046
                                    val toolbar = ViewFinder.findChildViewById(2131297046, view) as Toolbar?
                                    if (toolbar != null) {
                                        missingId = 2131297081
                                        val tvReminderDate = ViewFinder.findChildViewById(2131297081, view) as TextView?
                                        if (tvReminderDate != null) {
                                            missingId = 2131297088
                                            val tvTaskText = ViewFinder.findChildViewById(2131297088, view) as TextView?
                                            if (tvTaskText != null) {
                                                // The inflated root itself becomes the binding root;
                                                // a root of any other type would throw
                                                // ClassCastException here.
                                                val layout = view as ConstraintLayout
                                                _binding = TasksStyleBinding(
                                                    layout, cardView, ivPinStatus, ivReminderIcon,
                                                    ivReorder, recyclerView, toolbar, tvReminderDate, tvTaskText
                                                )
                                                return layout
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the id into its resource name, so the message names the missing view rather than a
        // number.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is cleared while binding is still non-null. The adapter outlives the view in
        // its lazy field and would otherwise keep referring to this RecyclerView.
        binding.recyclerView.adapter = null
        _binding = null
        // Stops callbacks once the binding is gone, since onSharedPreferenceChanged calls
        // applyStyle, which needs binding.
        preferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    /**
     * The order matters here. styleOverride and previewSettings are set before the first
     * applyStyle, so the first draw already uses the chosen theme side. The preference listener is
     * registered only after that draw.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }

        // Determine if we are editing Light or Dark theme
        isThemeDependent = ThemeUtils.isLightTheme()

        // Example: in the dark theme isThemeDependent is false, so the dark half of each colour
        // pair is copied, together with the shared sizes and margins.
        styleOverride = when (isThemeDependent) {
            true -> loadTasksStyle().toLightSpecificStyle()
            false -> loadTasksStyle().toDarkSpecificStyle()
        }
        // Cached here; the fallbacks in applyStyle and updateCardBackground read preferences again
        // only while this is null.
        previewSettings = loadPreviewSettings()

        binding.recyclerView.adapter = this.adapter
        adapter.onItemClickListener = TasksStyleChangeListener(this)
        adapter.onSizeChangeListener = TasksPreviewChangeListener(this)
        // Colour keys, switches and the alignment choice have their own listeners,
        // and the typed sizes, margins and preview text go through PreferenceChangeHandler.
        adapter.onMarginChangeListener = TasksTextAlignmentChangeListener(this)
        adapter.onDropdownChangeListener = PreferenceChangeHandler(this, 3)
        applyStyle()
        // Runs on the IO dispatcher in the view's lifecycle scope, so it is cancelled when the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            loadStyleSettingsItems(false)
        }

        preferences.registerOnSharedPreferenceChangeListener(this)

        // The theme preview switch and the reset dialog, as on the notes style screen.
        binding.toolbar.addMenuProvider(app.bridge.FragmentMenuProvider(this, 8), viewLifecycleOwner)
        // Handles only action_reset_global and returns false for every other item, which leaves
        // those items to the other providers.
        binding.toolbar.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.styling_menu, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                if (menuItem.itemId == R.id.action_reset_global) {
                    // Only the two margin strings are set to zero; colours, sizes and alignment
                    // keep their current values. The write then redraws the card through the
                    // preference listener.
                    saveStyle((styleOverride ?: when (isThemeDependent) {
                        true -> loadTasksStyle().toLightSpecificStyle()
                        false -> loadTasksStyle().toDarkSpecificStyle()
                    }).copy(externalMargins = "0,0,0,0", internalMargins = "0,0,0,0"))
                    return true
                }
                return false
            }
        }, viewLifecycleOwner)
    }

    /**
     * Reads each value from styleOverride, falling back to the stored style, and pushes it into
     * the preview views. It runs on the first draw and after every preference change, and steps
     * that depend on another view's state come after that view is set.
     */
    fun applyStyle() {
        updateCardBackground()

        // The external margins go around the card, and the internal ones are its content padding
        val externalPadding = fontName
            .split(",")
            .map { dpToPx(it.toFloat()) }

        // The string order is start, top, end, bottom. Example: "8,4,8,4" at density 2 gives 16,
        // 8, 16, 8 pixels. A string with fewer than four parts throws IndexOutOfBoundsException,
        // and a non-numeric part makes toFloat throw NumberFormatException.
        binding.cardView.updateLayoutParams<ViewGroup.MarginLayoutParams> { updateMarginsRelative(externalPadding[0], externalPadding[1], externalPadding[2], externalPadding[3]) }

        val internalPadding = fontStyle
            .split(",")
            .map { dpToPx(it.toFloat()) }

        // setContentPadding takes left, top, right, bottom, so unlike the outer margins these do
        // not swap sides in right-to-left layouts.
        binding.cardView.setContentPadding(internalPadding[0], internalPadding[1], internalPadding[2], internalPadding[3])

        // Text Alignment — uses TasksStyle.textAlignment (0.0=start, 0.5=center, 1.0=end)
        val alignment = styleOverride?.textAlignment ?: loadTasksStyle().textAlignment
        // The comparison uses exact float values, so any other value, such as 0.25, falls through
        // to START.
        binding.tvTaskText.gravity = when (alignment) {
            0.0f -> android.view.Gravity.START
            0.5f -> android.view.Gravity.CENTER
            1.0f -> android.view.Gravity.END
            else -> android.view.Gravity.START
        }

        // Horizontal bias for reminder icon (uses textAlignment: 0=start, 0.5=center, 1=end)
        run {
            val lp = binding.ivReminderIcon.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
            // The same value becomes the icon's horizontal bias: 0.5 centres it between its
            // constraints and 1.0 moves it to the end side.
            lp.horizontalBias = alignment
            binding.ivReminderIcon.layoutParams = lp
        }

        // Text Size
        val textSize = styleOverride?.textSize ?: loadTasksStyle().textSize
        // TextView.textSize takes the stored value as sp.
        binding.tvTaskText.textSize = textSize

        // Text Max Lines
        val maxLines = styleOverride?.textMaxLines ?: loadTasksStyle().textMaxLines
        binding.tvTaskText.maxLines = maxLines

        updateTextColor()

        // Reminder Date Size
        val reminderDateSize = styleOverride?.reminderDateSize ?: loadTasksStyle().reminderDateSize
        binding.tvReminderDate.textSize = reminderDateSize

        // Reminder icon size — dp via layout
        val reminderIconSizeDp = styleOverride?.reminderIconSize ?: loadTasksStyle().reminderIconSize
        // The icon is kept square, with the rounded pixel size used for both width and height.
        // Assigning layoutParams back below is what requests the new layout.
        val reminderIconSizePx = intDpToPx(reminderIconSizeDp)
        (binding.ivReminderIcon.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams).apply {
            width = reminderIconSizePx
            height = reminderIconSizePx
            binding.ivReminderIcon.layoutParams = this
        }
        updateReminderColors()

        // Reminder Date Visibility (uses TasksStyle.reminderDateVisibility)
        val showReminder = styleOverride?.reminderDateVisibility ?: loadTasksStyle().reminderDateVisibility
        // Both views use GONE, so they take no space when hidden.
        binding.ivReminderIcon.visibility = if (showReminder) android.view.View.VISIBLE else android.view.View.GONE
        binding.tvReminderDate.visibility = if (showReminder) android.view.View.VISIBLE else android.view.View.GONE

        // Apply preview icon visibility
        val previewIcons = previewSettings ?: loadPreviewSettings()
        binding.ivPinStatus.visibility = if (previewIcons.previewPinIconVisibility) android.view.View.VISIBLE else android.view.View.GONE
        binding.ivReorder.visibility = if (previewIcons.previewReorderIconVisibility) android.view.View.VISIBLE else android.view.View.GONE

        // Pin Size(sized dp) — stored as Int dp in TasksStyle.pinIconSize
        val pinSizeDp = styleOverride?.pinIconSize ?: loadTasksStyle().pinIconSize
        val pinSizeDpPx = intDpToPx(pinSizeDp)
        (binding.ivPinStatus.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams).apply {
            width = pinSizeDpPx
            height = pinSizeDpPx
            binding.ivPinStatus.layoutParams = this
        }
        updatePinColor()

        // Reorder Size (sized dp) — stored as Int dp in TasksStyle.reorderIconSize
        val reorderSizeDp = styleOverride?.reorderIconSize ?: loadTasksStyle().reorderIconSize
        val reorderSizeDpPx = intDpToPx(reorderSizeDp)
        (binding.ivReorder.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams).apply {
            width = reorderSizeDpPx
            height = reorderSizeDpPx
            binding.ivReorder.layoutParams = this
        }
        updateReorderColor()

        // Margins(sized dp) to Pin relative to Reorder visibility
        (binding.ivPinStatus.layoutParams as androidx.constraintlayout.widget.ConstraintLayout.LayoutParams).apply {
            // This runs after ivReorder's visibility was set above, so isVisible reflects the
            // current preview flag. When reorder is hidden, the pin loses its 10 dp end gap.
            marginEnd = if (binding.ivReorder.isVisible) intDpToPx(10) else 0
            binding.ivPinStatus.layoutParams = this
        }
    }

    /**
     * Returns the external margins string that applyStyle parses and readFontName exposes.
     */
    val fontName: String
        get() = styleOverride?.externalMargins ?: loadTasksStyle().externalMargins

    val fontStyle: String
        get() = styleOverride?.internalMargins ?: loadTasksStyle().internalMargins

    /**
     * Every colour getter follows one pattern: the styleOverride value if set, otherwise the light
     * or dark half of the stored pair chosen by isThemeDependent. Each fallback decodes the stored
     * JSON again.
     */
    val cardColor: Int
        get() = styleOverride?.backgroundColor ?: when (isThemeDependent) {
            true -> loadTasksStyle().backgroundColor.lightColor
            false -> loadTasksStyle().backgroundColor.darkColor
        }

    /**
     * Returns the selection-mode background, which updateCardBackground shows instead of cardColor
     * while selection mode is previewed.
     */
    val backgroundColor: Int
        get() = styleOverride?.selModeBackgroundColor ?: when (isThemeDependent) {
            true -> loadTasksStyle().selModeBackgroundColor.lightColor
            false -> loadTasksStyle().selModeBackgroundColor.darkColor
        }

    fun updateCardBackground() {
        // selection-mode background while previewing selection mode
        binding.cardView.setCardBackgroundColor(if (previewSettings?.previewSelectionMode ?: loadPreviewSettings().previewSelectionMode) backgroundColor else cardColor)
    }

    val reminderColor: Int
        get() = styleOverride?.reminderDateColor ?: when (isThemeDependent) {
            true -> loadTasksStyle().reminderDateColor.lightColor
            false -> loadTasksStyle().reminderDateColor.darkColor
        }

    val pinColor: Int
        get() = styleOverride?.pinIconColor ?: when (isThemeDependent) {
            true -> loadTasksStyle().pinIconColor.lightColor
            false -> loadTasksStyle().pinIconColor.darkColor
        }

    val iconTint: Int
        get() = styleOverride?.reorderIconColor ?: when (isThemeDependent) {
            true -> loadTasksStyle().reorderIconColor.lightColor
            false -> loadTasksStyle().reorderIconColor.darkColor
        }

    /**
     * Returns textColor; updateTextColor applies it to the task text.
     */
    val textColor: Int
        get() = styleOverride?.textColor ?: when (isThemeDependent) {
            true -> loadTasksStyle().textColor.lightColor
            false -> loadTasksStyle().textColor.darkColor
        }

    /**
     * A missing preference and a JSON null both yield a default TasksStyle. Malformed JSON makes
     * decodeFromString throw a SerializationException.
     */
    fun loadTasksStyle(): TasksStyle {
        val encoded = preferences.getString("tasksStyle", null)
        return encoded?.let { json.decodeFromString<TasksStyle?>(encoded) } ?: TasksStyle()
    }

    /**
     * Persists the edited style back into [TasksStyle].
     * Colors are written for the current theme only, all other fields are shared.
     */
    fun saveStyle(target: TasksSpecificStyle) {
        // styleOverride is replaced before writing, so the applyStyle run triggered by the write
        // draws the new values.
        styleOverride = target
        // Read fresh from preferences so the other theme's colour halves keep whatever is stored.
        val currentStyle = loadTasksStyle()
        // Example: in the light theme with a new target.textColor, textColor keeps its dark value
        // and takes the new light one. Margins, alignment, sizes and reminder visibility are
        // copied from target and apply to both themes.
        val newStyle = TasksStyle(
            backgroundColor       = if (isThemeDependent) currentStyle.backgroundColor.copy(lightColor = target.backgroundColor)
                                    else currentStyle.backgroundColor.copy(darkColor = target.backgroundColor),
            selModeBackgroundColor = if (isThemeDependent) currentStyle.selModeBackgroundColor.copy(lightColor = target.selModeBackgroundColor)
                                     else currentStyle.selModeBackgroundColor.copy(darkColor = target.selModeBackgroundColor),
            textColor             = if (isThemeDependent) currentStyle.textColor.copy(lightColor = target.textColor)
                                    else currentStyle.textColor.copy(darkColor = target.textColor),
            reminderDateColor     = if (isThemeDependent) currentStyle.reminderDateColor.copy(lightColor = target.reminderDateColor)
                                    else currentStyle.reminderDateColor.copy(darkColor = target.reminderDateColor),
            pinIconColor          = if (isThemeDependent) currentStyle.pinIconColor.copy(lightColor = target.pinIconColor)
                                    else currentStyle.pinIconColor.copy(darkColor = target.pinIconColor),
            reorderIconColor      = if (isThemeDependent) currentStyle.reorderIconColor.copy(lightColor = target.reorderIconColor)
                                    else currentStyle.reorderIconColor.copy(darkColor = target.reorderIconColor),
            externalMargins       = target.externalMargins,
            internalMargins       = target.internalMargins,
            textAlignment         = target.textAlignment,
            textSize              = target.textSize,
            textMaxLines          = target.textMaxLines,
            reminderDateSize      = target.reminderDateSize,
            reminderIconSize      = target.reminderIconSize,
            reminderDateVisibility = target.reminderDateVisibility,
            pinIconSize           = target.pinIconSize,
            reorderIconSize       = target.reorderIconSize
        )
        // edit uses apply by default, so the write happens asynchronously. Registered listeners
        // are notified on the main thread.
        preferences.edit {
            putString("tasksStyle", json.encodeToString(newStyle))
        }
    }

    /**
     * Replaces only the external margins string and saves, keeping every other value of the style
     * being edited.
     */
    fun setFontName(s: String) {
        saveStyle((styleOverride ?: when (isThemeDependent) {
            true -> loadTasksStyle().toLightSpecificStyle()
            false -> loadTasksStyle().toDarkSpecificStyle()
        }).copy(externalMargins = s))
    }

    /**
     * Same as setFontName, for the internal margins string.
     */
    fun setFontStyle(s: String) {
        saveStyle((styleOverride ?: when (isThemeDependent) {
            true -> loadTasksStyle().toLightSpecificStyle()
            false -> loadTasksStyle().toDarkSpecificStyle()
        }).copy(internalMargins = s))
    }

    // ── Color pickers ─────────────────────────────────────────────────────────

    fun showColorPicker(target: Int, initialColor: Int) {
        // Only the positive button saves; closing the dialog any other way leaves the style
        // unchanged.
        val builder = ColorPickerDialogBuilder(requireContext())
        builder.setTitle(2131952130)
        // The base style is chosen when the button is pressed, not when the dialog opens, so it
        // reflects styleOverride at that moment.
        val onColorPicked = { color: Int ->
            val style = styleOverride ?: when (isThemeDependent) {
                true -> loadTasksStyle().toLightSpecificStyle()
                false -> loadTasksStyle().toDarkSpecificStyle()
            }
            saveStyle(
                when (target) {
                    // target selects the field: 0 card background, 1 selection-mode background, 2
                    // text, 3 reminder date and 4 pin icon. 5 and any other value set the reorder
                    // icon colour.
                    0 -> style.copy(backgroundColor = color)
                    1 -> style.copy(selModeBackgroundColor = color)
                    2 -> style.copy(textColor = color)
                    3 -> style.copy(reminderDateColor = color)
                    4 -> style.copy(pinIconColor = color)
                    else -> style.copy(reorderIconColor = color)
                }
            )
        }
        builder.setPositiveButton(R.string.ok, ColorListener { color, _ -> onColorPicked(color) })
        val pickerView: ColorPickerView = builder.colorPickerView
        // The picker starts at the caller's colour, and the adjusted view is set back on the
        // builder before the dialog is shown.
        pickerView.setInitialColor(initialColor)
        builder.setColorPickerView(pickerView)
        builder.show()
    }

    fun updateTextColor() = binding.tvTaskText.setTextColor(textColor)
    /**
     * One colour serves both the reminder date text and the reminder icon tint.
     */
    fun updateReminderColors() {
        val color = reminderColor
        binding.tvReminderDate.setTextColor(color)
        binding.ivReminderIcon.setColorFilter(color)
    }
    fun updatePinColor() = binding.ivPinStatus.setColorFilter(pinColor)
    fun updateReorderColor() = binding.ivReorder.setColorFilter(iconTint)

    fun loadPreviewSettings(): PreviewTasksStyleSettings {
        val encoded = preferences.getString("previewTasksStyleSettings", null)
        // The fallback has all three flags false, so with nothing stored the pin and reorder icons
        // stay hidden and the normal card colour is shown.
        return encoded?.let { json.decodeFromString<PreviewTasksStyleSettings?>(encoded) } ?: PreviewTasksStyleSettings(false, false, false)
    }

    /**
     * The key is ignored: any change in this store, including the writes from saveStyle, redraws
     * the whole card.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        applyStyle()
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            loadStyleSettingsItems(false)
        }
    }
}

/** Looks a required child up by id, as the generated view bindings do. */
private object ViewFinder {
    /**
     * Searches the children of rootView and their subtrees, and returns null when none has the id.
     */
    fun findChildViewById(id: Int, rootView: View): View? = ViewBindings.findChildViewById(rootView, id)
}

/** True unless the app runs in its dark theme; the light colours of the style are edited then. */
private fun ThemeUtils.isLightTheme(): Boolean = !isDarkTheme()
