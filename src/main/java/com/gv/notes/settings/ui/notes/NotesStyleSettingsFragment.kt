/*
 * Shows two sample note cards styled from a NotesStyle stored as JSON in the injected preferences,
 * together with a RecyclerView driven by StyleConfiguratorAdapter, and writes style edits back.
 * onCreateView builds the binding by hand, and onViewCreated loads a single-theme working copy
 * (overrideStyle) and the preview flags, wires the adapter callbacks and draws the preview with
 * applyLayoutAndPadding. The shown setters write through saveNotesStyle, which merges the working
 * copy into the two-theme stored style. While the fragment is registered, any write to these
 * preferences makes onSharedPreferenceChanged redraw and relaunch NotesStyleItemsLoader on the IO
 * dispatcher. The getters and companion helpers read overrideStyle first and otherwise decode
 * preferences, and all drawing code requires a non-null binding, so it may only run between
 * onCreateView and onDestroyView.
 */
package com.gv.notes.settings.ui.notes

import android.content.SharedPreferences
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.bridge.FragmentMenuProvider
import app.bridge.ViewClickListener
import utils.ThemeUtils
import com.skydoves.colorpickerview.ColorPickerDialog.Builder as ColorPickerDialogBuilder
import com.gv.notes.R
import com.gv.notes.notes.data.NotesSpecificStyle
import com.gv.notes.notes.data.NotesStyle
import com.gv.notes.settings.data.PreviewNotesStyleSettings
import com.gv.notes.settings.ui.adapters.StyleConfiguratorAdapter
import com.gv.notes.databinding.FragmentNotesStyleSettingsBinding as NotesStyleBinding
import device.DeviceUtils
import dimens.DimensUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.encodeToString
import app.notes.style.NotesStyleChangeListener
import app.notes.style.PreferenceChangeHandler
import app.notes.style.SettingsObserver
import app.notes.style.NotesStyleItemsLoader
import org.koin.android.ext.android.inject
import org.koin.core.qualifier.named

/**
 * Fragment that displays a preview of the notes list style and provides a UI to configure it.
 */
class NotesStyleSettingsFragment : Fragment(), SharedPreferences.OnSharedPreferenceChangeListener {

    // View binding, valid only between onCreateView / onDestroyView
    var binding: NotesStyleBinding? = null

    var isDirty: Boolean = false

    /**
     * Set in onViewCreated to the negation of ThemeUtils.isDarkTheme(); while true, every color
     * getter and saveNotesStyle use the lightColor side of each stored color pair, otherwise the
     * darkColor side.
     */
    @JvmField
    var isNightMode: Boolean = true

    var isPreviewChanged: Boolean = false

    var isStyleChanged: Boolean = false

    /**
     * Created on first access in onViewCreated and owned by the fragment, so the same instance is
     * attached again if the view is recreated; onDestroyView detaches it.
     */
    val adapter: StyleConfiguratorAdapter by lazy {
        StyleConfiguratorAdapter()
    }

    val json: Json by inject()

    /**
     * Both keys used here, "notesStyle" and "previewNotesStyleSettings", live in this
     * Koin-provided preferences instance, and this fragment listens to all of its keys.
     */
    val preferences: SharedPreferences by inject(named("MainSettings"))

    /**
     * Single-theme working copy; while non-null, every getter and applyLayoutAndPadding read it
     * instead of decoding the stored JSON, and each saveNotesStyle call replaces it.
     */
    @JvmField
    var overrideStyle: NotesSpecificStyle? = null

    /**
     * While null, applyLayoutAndPadding and applyCardColors fall back to loadPreviewSettings on
     * every read.
     */
    var previewSettings: PreviewNotesStyleSettings? = null

    override fun onCreateView(inflater: LayoutInflater,container: ViewGroup?,savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_notes_style_settings, container, false)
        // Every child view is required; the first missing one is reported by its resource name
        var missingId = R.id.cardView
        // The labelled run lets any failed lookup leave the block with return@lookup; the function
        // returns the root only when every lookup succeeds, otherwise control falls through to the
        // throw below.
        run lookup@{
            val cardView = ViewBindings.findChildViewById<CardView>(view, missingId) ?: return@lookup
            missingId = R.id.cardView2
            val cardView2 = ViewBindings.findChildViewById<CardView>(view, missingId) ?: return@lookup
            missingId = R.id.clNote1
            // clNote1 and clNote2 are only checked for presence; neither is passed to the binding.
            ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@lookup
            missingId = R.id.clNote2
            ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: return@lookup
            missingId = R.id.ivFolderIcon1
            val ivFolderIcon1 = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@lookup
            missingId = R.id.ivFolderIcon2
            val ivFolderIcon2 = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@lookup
            missingId = R.id.ivPinIcon1
            val ivPinIcon1 = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@lookup
            missingId = R.id.ivPinIcon2
            val ivPinIcon2 = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@lookup
            missingId = R.id.recyclerView
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@lookup
            missingId = R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, missingId) ?: return@lookup
            missingId = R.id.tvDate1
            val tvDate1 = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@lookup
            missingId = R.id.tvDate2
            val tvDate2 = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@lookup
            missingId = R.id.tvText1
            val tvText1 = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@lookup
            missingId = R.id.tvText2
            val tvText2 = ViewBindings.findChildViewById<TextView>(view, missingId) ?: return@lookup
            // The layout root itself is cast, so a root of another type fails here with
            // ClassCastException instead of the missing-view message.
            val viewGroup = view as ConstraintLayout
            binding = NotesStyleBinding(viewGroup, cardView, cardView2, ivFolderIcon1, ivFolderIcon2,
                ivPinIcon1, ivPinIcon2, recyclerView, toolbar, tvDate1, tvDate2, tvText1, tvText2)
            return viewGroup
        }
        // missingId is advanced just before each lookup, so it still holds the first ID that was
        // not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding!! requires onCreateView to have succeeded; detaching the adapter keeps the
        // RecyclerView from holding the fragment-owned adapter after the view is gone.
        binding!!.recyclerView.adapter = null
        binding = null
        // Pairs with the registration at the end of onViewCreated, so no redraw is attempted for a
        // view that no longer exists.
        preferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    /**
     * Reacts to every key in these preferences, not only notesStyle, so a write of the preview
     * settings also triggers a redraw.
     */
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?,key: String?) {
        // A write made off the main thread is delivered later, and may come after the view is gone.
        if (binding == null) return
        // Redraws from overrideStyle, which saveNotesStyle sets before writing, so the preview
        // shows the new values; launching in viewLifecycleOwner's scope cancels the loader when
        // the view is destroyed.
        applyLayoutAndPadding()
        viewLifecycleOwner.lifecycleScope.launch(
            Dispatchers.IO,
            block = { NotesStyleItemsLoader(false, this@NotesStyleSettingsFragment)() })

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.toolbar.setNavigationOnClickListener(ViewClickListener(this, 11))
        // True in the light theme; the choice of theme side below and in every getter keys off
        // this value.
        isNightMode = !ThemeUtils.isDarkTheme()
         // In the light theme the light variant of the stored style is taken, otherwise the dark one.
         // saveNotesStyle writes back to the same side: lightColor when isNightMode is true.
         overrideStyle = if (isNightMode) loadNotesStyle().toLightStyle() else loadNotesStyle().toDarkStyle()
        // Loaded once here, before the first draw, so applyLayoutAndPadding reads the flags from
        // memory.
        previewSettings = loadPreviewSettings()
        binding!!.recyclerView.adapter = adapter
        adapter.onItemClickListener = NotesStyleChangeListener(this,0)
        adapter.onSizeChangeListener = NotesStyleChangeListener(this,1)
        adapter.onMarginChangeListener = NotesStyleChangeListener(this,2)
        adapter.onDropdownChangeListener = PreferenceChangeHandler(this,1)
        // The first draw must come after overrideStyle and previewSettings are loaded and after
        // the binding exists.
        applyLayoutAndPadding()
        viewLifecycleOwner.lifecycleScope.launch(
            Dispatchers.IO,
            block = { NotesStyleItemsLoader(false, this@NotesStyleSettingsFragment)() })
        // Registered after the first draw, so only later preference writes call
        // onSharedPreferenceChanged.
        preferences.registerOnSharedPreferenceChangeListener(this)
        // Passing viewLifecycleOwner removes the menu provider when the view is destroyed.
        binding!!.toolbar.addMenuProvider(FragmentMenuProvider(this, 7), viewLifecycleOwner)
    }

    /**
     * Each color getter follows the same rule: the working copy if present, otherwise lightColor
     * of the stored pair when isNightMode is true and darkColor when false; without overrideStyle
     * each call decodes the JSON again. A is the normal card background and B the selection-mode
     * background.
     */
    fun getCardColorA(): Int {
        if (overrideStyle != null) return overrideStyle!!.backgroundColor
        return if (isNightMode) loadNotesStyle().backgroundColor.lightColor else loadNotesStyle().backgroundColor.darkColor
    }
    fun getCardColorB(): Int {
        if (overrideStyle != null) return overrideStyle!!.selModeBackgroundColor
        return if (isNightMode) loadNotesStyle().selModeBackgroundColor.lightColor else loadNotesStyle().selModeBackgroundColor.darkColor
    }
    fun getPrimaryTextColor(): Int {
        if (overrideStyle != null) return overrideStyle!!.textColor
        return if (isNightMode) loadNotesStyle().textColor.lightColor else loadNotesStyle().textColor.darkColor
    }
    fun getSecondaryTextColor(): Int {
        if (overrideStyle != null) return overrideStyle!!.dateColor
        return if (isNightMode) loadNotesStyle().dateColor.lightColor else loadNotesStyle().dateColor.darkColor
    }
    fun getFolderIconColor(): Int {
        if (overrideStyle != null) return overrideStyle!!.folderIconColor
        return if (isNightMode) loadNotesStyle().folderIconColor.lightColor else loadNotesStyle().folderIconColor.darkColor
    }
    fun getPinIconColor(): Int {
        if (overrideStyle != null) return overrideStyle!!.pinIconColor
        return if (isNightMode) loadNotesStyle().pinIconColor.lightColor else loadNotesStyle().pinIconColor.darkColor
    }
    /**
     * Returns the externalMargins string, which applyLayoutAndPadding parses as four
     * comma-separated dp values for the cards' outer margins.
     */
    fun getTitleFontName(): String {
        overrideStyle?.externalMargins?.let { return it }
        return loadNotesStyle().externalMargins
    }

    /**
     * Returns the internalMargins string, which applyLayoutAndPadding parses as four
     * comma-separated dp values for the cards' content padding.
     */
    fun getBodyFontName(): String {
        overrideStyle?.internalMargins?.let { return it }
        return  loadNotesStyle().internalMargins
    }

    /**
     * Starts from the working copy, or builds one from the stored style for the current theme
     * side, and replaces only externalMargins; saveNotesStyle then makes the result the working
     * copy and writes it.
     */
    fun setTitleFontName(value: String) {
        var style = overrideStyle
        if (style == null) style = if (isNightMode) loadNotesStyle().toLightStyle() else loadNotesStyle().toDarkStyle()
        val updated = style!!.copy(externalMargins = value)
        saveNotesStyle(updated)
    }

    /**
     * Same path as setTitleFontName, replacing only internalMargins.
     */
    fun setBodyFontName(value: String) {
        var style = overrideStyle
        if (style == null) style = if (isNightMode) loadNotesStyle().toLightStyle() else loadNotesStyle().toDarkStyle()
        val updated = style!!.copy(internalMargins = value)
        saveNotesStyle(updated)
    }


    /**
     * Merges a single-theme style into the stored two-theme NotesStyle: each color replaces only
     * the lightColor side when isNightMode is true, else the darkColor side, and the other side
     * keeps its stored value, while every non-color field comes from style and so applies to both
     * themes. Example: stored textColor light=A, dark=B, isNightMode true and style.textColor=C
     * give light=C, dark=B.
     */
    fun saveNotesStyle(style: NotesSpecificStyle) {
        // Set before the write, so a redraw caused by the preference listener already reads the
        // new values.
        overrideStyle = style
        val isNightMode = isNightMode

        // Supplies the untouched theme side of each color pair.
        val notesStyle = loadNotesStyle()

        val backgroundColor = style.backgroundColor
        val customBackgroundColor = if (isNightMode) notesStyle.backgroundColor.copy(
            lightColor = backgroundColor) else notesStyle.backgroundColor.copy(darkColor = backgroundColor)

        val selModeBackgroundColor = style.selModeBackgroundColor
        val customSelModeBackgroundColor = if (isNightMode) notesStyle.selModeBackgroundColor.copy(
            lightColor = selModeBackgroundColor) else notesStyle.selModeBackgroundColor.copy(darkColor = selModeBackgroundColor)

        val textColor = style.textColor
        val customTextColor = if (isNightMode) notesStyle.textColor.copy(lightColor = textColor) else notesStyle.textColor.copy(darkColor = textColor)

        val dateColor = style.dateColor
        val customDateColor = if (isNightMode) notesStyle.dateColor.copy(lightColor = dateColor) else notesStyle.dateColor.copy(darkColor = dateColor)

        val folderIconColor = style.folderIconColor
        val customFolderIconColor = if (isNightMode) notesStyle.folderIconColor.copy(lightColor = folderIconColor) else notesStyle.folderIconColor.copy(darkColor = folderIconColor)

        val pinIconColor = style.pinIconColor
        val customPinIconColor = if (isNightMode) notesStyle.pinIconColor.copy(lightColor = pinIconColor) else notesStyle.pinIconColor.copy(darkColor = pinIconColor)

        val newStyle = NotesStyle(
            backgroundColor = customBackgroundColor,
            selModeBackgroundColor = customSelModeBackgroundColor,
            textColor = customTextColor,
            dateColor = customDateColor,
            folderIconColor = customFolderIconColor,
            pinIconColor = customPinIconColor,
            textVisibilityType = style.textVisibilityType,
            textAlignment = style.textAlignment,
            textSize = style.textSize,
            textMaxLines = style.textMaxLines,
            dateSize = style.dateSize,
            dateType = style.dateType,
            dateVisibility = style.dateVisibility,
            folderIconSize = style.folderIconSize,
            pinIconSize = style.pinIconSize,
            externalMargins = style.externalMargins,
            internalMargins = style.internalMargins)

        // Save to preferences
        preferences.edit { putString("notesStyle", json.encodeToString(newStyle)) }

    }




    /**
     * Gives a default NotesStyle() when the key is absent or holds JSON null; malformed JSON is
     * not caught, so the decoder's exception reaches the caller, including every getter that falls
     * back here.
     */
    fun loadNotesStyle(): NotesStyle {
        val json = this.preferences.getString("notesStyle", null)
        return if (json != null) {
            this.json.decodeFromString<NotesStyle?>(json) ?: NotesStyle()
        } else {
            NotesStyle()
        }
    }

    /**
     * Same pattern for the preview flags, with all four defaulting to false when nothing usable is
     * stored.
     */
    fun loadPreviewSettings(): PreviewNotesStyleSettings {
        val json = this.preferences.getString("previewNotesStyleSettings", null)
        return if (json != null) {
            this.json.decodeFromString<PreviewNotesStyleSettings?>(json) ?: PreviewNotesStyleSettings(false,false,false,false)
        } else {
            PreviewNotesStyleSettings(false,false,false,false)
        }
    }


    /**
     * Opens the color picker preset to initialColor; the OK button is handled by a
     * SettingsObserver that receives this fragment and viewId, and no negative button is set here.
     */
    fun showColorPicker(viewId: Int, initialColor: Int) {
        val builder = ColorPickerDialogBuilder(requireContext())
        builder.setTitle(R.string.select_color)
        builder.setPositiveButton(
            R.string.okay,
            SettingsObserver(this,viewId,0))
        // The builder's own ColorPickerView is preset and then set as the dialog's view.
        val colorPickerView = builder.colorPickerView
        colorPickerView.setInitialColor(initialColor)
        builder.setView(colorPickerView)
        builder.show()
    }


    /**
     * Applies the current style and preview settings to the two preview cards.
     */
    fun applyLayoutAndPadding() {
        // Card colors are set first; text and icon colors are applied by the companion helpers as
        // each group is laid out.
        applyCardColors(this)
        val titleFontName = getTitleFontName()
        // Expects four comma-separated dp values in start, top, end, bottom order, each scaled by
        // display density: "8,4,8,4" at density 2.0 gives 16, 8, 16, 8 px. A non-numeric entry
        // throws NumberFormatException, and fewer than four entries throw
        // IndexOutOfBoundsException below.
        val elements = titleFontName.split(",")
        val parsedInts: MutableList<Int> = mutableListOf()
        for (s in elements) {
            parsedInts.add(DimensUtils.dpToPx(this, s.toFloat()))
        }

        for (view in setOf(binding!!.cardView, binding!!.cardView2)) {
            val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMarginStart(parsedInts[0])
            layoutParams.topMargin = parsedInts[1]
            layoutParams.setMarginEnd(parsedInts[2])
            layoutParams.bottomMargin = parsedInts[3]
            // Reassigning layoutParams makes the view request a new layout with the changed
            // margins.
            view.layoutParams = layoutParams
        }

        // Same parsing for the content padding, applied to both cards as left, top, right, bottom.
        val inflate =  getBodyFontName()
        val indices = inflate.split(",")
        val intArray: MutableList<Int> = mutableListOf()
        for (str in indices) {
            intArray.add(DimensUtils.dpToPx(this, str.toFloat()))
        }
        binding!!.cardView.setContentPadding(intArray[0], intArray[1], intArray[2], intArray[3])
        binding!!.cardView2.setContentPadding(intArray[0], intArray[1], intArray[2], intArray[3])

        // Exactly 0.5 centers the note text and exactly 1.0 aligns it to the end, any other value
        // to the start; the dates take the same float as horizontal bias, so 0.25 gives
        // start-aligned text but a date biased a quarter of the way across.
        val alignment = if (overrideStyle != null) overrideStyle!!.textAlignment else loadNotesStyle().textAlignment
        for (textView in setOf(binding!!.tvText1, binding!!.tvText2)) {
            val gravity = when (alignment) {
                0.5f -> Gravity.CENTER
                1.0f -> Gravity.END
                else -> Gravity.START
            }
            textView.gravity = gravity
        }

        for (view2 in setOf(binding!!.tvDate1, binding!!.tvDate2)) {
            val params = view2.layoutParams as ConstraintLayout.LayoutParams
            params.horizontalBias = alignment
            view2.layoutParams = params
        }


        // TextView.textSize treats this float as scaled sp.
        val textSize = if (overrideStyle != null) overrideStyle!!.textSize else loadNotesStyle().textSize
        binding!!.tvText1.textSize = textSize
        binding!!.tvText2.textSize = textSize

        val textMaxLines = if (overrideStyle != null) overrideStyle!!.textMaxLines else loadNotesStyle().textMaxLines
        binding!!.tvText1.maxLines = textMaxLines
        binding!!.tvText2.maxLines = textMaxLines
        applyPrimaryTextColors(this)
        val dateSize = if (overrideStyle != null) overrideStyle!!.dateSize else loadNotesStyle().dateSize
        binding!!.tvDate1.textSize = dateSize
        binding!!.tvDate2.textSize = dateSize
        applySecondaryTextColors(this)
       val orientationPortrait = if (previewSettings != null) previewSettings!!.previewNotesListView else loadPreviewSettings().previewNotesListView
        // In list mode the second card sits below the first one, otherwise both sit side by side


        val param1 = binding!!.cardView.layoutParams as ConstraintLayout.LayoutParams
        // In ConstraintLayout.LayoutParams -1 is UNSET and 0 is PARENT_ID, so list mode ties
        // cardView's end to the parent and its bottom to cardView2's top, while grid mode chains
        // its end to cardView2; these margins are raw pixels, not converted from dp.
        if (orientationPortrait) {
            param1.setMargins(7, 10, 0,0)
            param1.endToStart = -1
            param1.endToEnd = 0
            param1.bottomToTop = R.id.cardView2
        } else {
            param1.setMargins(7, 10, 4, 0)
            param1.endToStart = R.id.cardView2
            param1.endToEnd = -1
            param1.bottomToTop = -1
        }
        binding!!.cardView.layoutParams = param1
        val param2 = binding!!.cardView2.layoutParams as ConstraintLayout.LayoutParams
        // List mode puts cardView2 at the parent start under cardView; grid mode places it after
        // cardView with its top under the toolbar.
        if (orientationPortrait) {
            param2.setMargins(0, 10, 7, 0)
            param2.startToEnd = -1
            param2.startToStart = 0
            param2.topToBottom = R.id.cardView
            param2.topToTop = -1
        } else {
            param2.setMargins(4, 10, 7, 0)
            param2.startToEnd = R.id.cardView
            param2.startToStart = -1
            param2.topToBottom = R.id.toolbar
        }
        binding!!.cardView2.layoutParams = param2

        // Icon visibility comes from the preview flags and is applied to both cards together; GONE
        // removes the icons from layout instead of leaving space.
        val b1 = if (previewSettings != null) previewSettings!!.previewFolderIconVisibility else loadPreviewSettings().previewFolderIconVisibility
        binding!!.ivFolderIcon1.visibility = if (b1) View.VISIBLE else View.GONE
        binding!!.ivFolderIcon2.visibility = if (b1) View.VISIBLE else View.GONE

        val b2 = if (previewSettings != null) previewSettings!!.previewPinIconVisibility else loadPreviewSettings().previewPinIconVisibility
        binding!!.ivPinIcon1.visibility = if (b2) View.VISIBLE else View.GONE
        binding!!.ivPinIcon2.visibility = if (b2) View.VISIBLE else View.GONE


        // Unlike the icons, date visibility is part of the style itself.
        val dateVisibility = if (overrideStyle != null) overrideStyle!!.dateVisibility else loadNotesStyle().dateVisibility
        binding!!.tvDate1.visibility = if (dateVisibility)  View.VISIBLE else View.GONE
        binding!!.tvDate2.visibility = if (dateVisibility)  View.VISIBLE else View.GONE

        // Icon sizes are stored in whole dp: 24 at density 3.0 gives a 72 px square.
        val folderIconSizePx = DimensUtils.iconSizeToPx(this, if (overrideStyle != null) overrideStyle!!.folderIconSize else loadNotesStyle().folderIconSize)
        for (imageView in setOf(binding!!.ivFolderIcon1, binding!!.ivFolderIcon2)) {
            val params = imageView.layoutParams as ConstraintLayout.LayoutParams
            params.width = folderIconSizePx
            params.height = folderIconSizePx
            imageView.layoutParams = params
        }
       applyFolderIconTint(this)

        val pinIconSizePx = DimensUtils.iconSizeToPx(this,if (overrideStyle != null) overrideStyle!!.pinIconSize else loadNotesStyle().pinIconSize)
        for (imageView in setOf(binding!!.ivPinIcon1, binding!!.ivPinIcon2)) {
            val params = imageView.layoutParams as ConstraintLayout.LayoutParams
            params.width = pinIconSizePx
            params.height = pinIconSizePx
            imageView.layoutParams = params
        }
        applyPinIconTint(this)

    }

    /**
     * Static helpers that each paint one color group onto both preview cards from the fragment's
     * getters; they need the fragment's binding, so they may only run while its view exists.
     */
    companion object {

        // Selection-mode preview uses the selection background, otherwise the normal background
        @JvmStatic
        fun applyCardColors(fragment: NotesStyleSettingsFragment) {
            // Falls back to a fresh read of preferences while previewSettings is not loaded.
            val previewSelectionMode = if (fragment.previewSettings != null) fragment.previewSettings!!.previewSelectionMode else fragment.loadPreviewSettings().previewSelectionMode
            val color = if (previewSelectionMode) fragment.getCardColorB() else fragment.getCardColorA()
            fragment.binding!!.cardView.setCardBackgroundColor(color)
            fragment.binding!!.cardView2.setCardBackgroundColor(color)
        }

        @JvmStatic
        fun applySecondaryTextColors(fragment: NotesStyleSettingsFragment) {
            val color = fragment.getSecondaryTextColor()
            fragment.binding!!.tvDate1.setTextColor(color)
            fragment.binding!!.tvDate2.setTextColor(color)
        }

        @JvmStatic
        fun applyFolderIconTint(fragment: NotesStyleSettingsFragment) {
            // ImageView.setColorFilter with a single color uses SRC_ATOP, tinting only the icon's
            // drawn pixels.
            val color = fragment.getFolderIconColor()
            fragment.binding!!.ivFolderIcon1.setColorFilter(color)
            fragment.binding!!.ivFolderIcon2.setColorFilter(color)
        }

        @JvmStatic
        fun applyPinIconTint(fragment: NotesStyleSettingsFragment) {
            val color = fragment.getPinIconColor()
            fragment.binding!!.ivPinIcon1.setColorFilter(color)
            fragment.binding!!.ivPinIcon2.setColorFilter(color)
        }

        @JvmStatic
        fun applyPrimaryTextColors(fragment: NotesStyleSettingsFragment) {
            val color = fragment.getPrimaryTextColor()
            fragment.binding!!.tvText1.setTextColor(color)
            fragment.binding!!.tvText2.setTextColor(color)
        }
    }

}

/** dp in pixels on the fragment's display, rounded to the nearest pixel. */
private fun DimensUtils.dpToPx(fragment: Fragment, dp: Float): Int =
    Math.round(dp * fragment.resources.displayMetrics.density)

/** An icon size stored in whole dp, in pixels on the fragment's display. */
private fun DimensUtils.iconSizeToPx(fragment: Fragment, size: Int): Int = dpToPx(fragment, size.toFloat())
