/*
 * Shows a list of style options in a RecyclerView, one row layout per option view type, and fills
 * each row from the option's title, key and a value read as primary, secondary and tertiary
 * strings. getItemViewType hands the option's own viewType to onCreateViewHolder, which inflates
 * the layout for that type, checks that its required child views exist and wraps them in a binding
 * and a holder. onBindViewHolder then casts the holder back by the same number and fills its
 * views. Text fields, switches and dropdowns are wired to watchers and listeners built from the
 * holder's adapter and the bound option, and each bind detaches the previous ones before writing
 * new values. In many types the primary value, read as a boolean, decides whether the row's inner
 * controls are shown.
 */
package com.gv.notes.settings.ui.adapters

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.bridge.MultiTypeDiffCallback
import com.google.android.material.switchmaterial.SwitchMaterial
import com.gv.notes.R
import com.gv.notes.main.ui.custom_views.DropdownPreference
import com.gv.notes.main.ui.custom_views.NoteEditText
import com.gv.notes.databinding.StyleSizeItemBinding
import androidx.viewbinding.ViewBindings
import com.gv.notes.databinding.StyleExpandTitleItemBinding
import app.settings.item.StyleOption
import com.gv.notes.databinding.StyleTwoColorsItemBinding
import app.settings.value.primary
import com.gv.notes.databinding.StyleMarginsItemBinding
import com.gv.notes.databinding.StylePreviewTextItemBinding
import com.gv.notes.databinding.StyleTitleItemBinding
import com.gv.notes.databinding.StyleColorItemBinding
import com.gv.notes.databinding.StyleSpinnerItemBinding
import com.gv.notes.databinding.StyleSwitchItemBinding
import com.gv.notes.databinding.StyleCounterPreviewItemBinding
import com.gv.notes.settings.ui.adapters.`StyleConfiguratorAdapter$SizeViewHolder$bind$lambda$3$$inlined$doAfterTextChanged$1` as SizeTextWatcher
import com.gv.notes.settings.ui.adapters.`StyleConfiguratorAdapter$MarginsViewHolder$bind$lambda$17$lambda$2$$inlined$doAfterTextChanged$1` as MarginWatcher2
import com.gv.notes.settings.ui.adapters.`StyleConfiguratorAdapter$MarginsViewHolder$bind$lambda$17$lambda$4$$inlined$doAfterTextChanged$1` as MarginWatcher4
import com.gv.notes.settings.ui.adapters.`StyleConfiguratorAdapter$MarginsViewHolder$bind$lambda$17$lambda$6$$inlined$doAfterTextChanged$1` as MarginWatcher6
import com.gv.notes.settings.ui.adapters.`StyleConfiguratorAdapter$MarginsViewHolder$bind$lambda$17$lambda$8$$inlined$doAfterTextChanged$1` as MarginWatcher8
import com.gv.notes.settings.ui.adapters.`StyleConfiguratorAdapter$PreviewTextViewHolder$bind$lambda$1$$inlined$doAfterTextChanged$1` as PreviewTextWatcher
import app.settings.value.secondary
import app.settings.value.tertiary

/**
 * List submissions are compared with MultiTypeDiffCallback, built with the argument 10 and cast to
 * an item callback for StyleOption. ListAdapter runs the comparison off the main thread and then
 * dispatches the changes, so the option objects handed to submitList must not change after they
 * are submitted.
 */
class StyleConfiguratorAdapter :
    ListAdapter<StyleOption, RecyclerView.ViewHolder>(MultiTypeDiffCallback(10) as DiffUtil.ItemCallback<StyleOption>) {


    /**
     * The number comes straight from the option, so the same value picks both the layout in
     * onCreateViewHolder and the branch in onBindViewHolder. A value with no layout branch gets
     * the title row from the fallback, but no bind branch matches it, so that row is left
     * unfilled.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    init {
        // PREVENT_WHEN_EMPTY holds back restoring the saved scroll position until the adapter has
        // at least one item. A list that is submitted after the RecyclerView's state is restored
        // still returns to where the user was.
        stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
    }

    /**
     * All four callbacks are null until assigned by the owner. Each gets the option's key (or a
     * key derived from it) first: clicks and switches a flag, dropdowns the chosen position, and
     * typed values a side name ("" when none) and the text.
     */
    var onItemClickListener: ((String, Boolean) -> Unit)? = null
    var onSizeChangeListener: ((String, Boolean) -> Unit)? = null
    var onMarginChangeListener: ((String, Int) -> Unit)? = null
    @JvmField
    var onDropdownChangeListener: ((String, String, String) -> Unit)? = null

    /**
     * Gets the option at the position, returning early if getItem yields null, and derives the
     * values the branches share. isSwitchEnabled is the primary value parsed with
     * String.toBoolean, which is true only for "true" in any letter case, so "1" or "yes" count as
     * false. Each branch casts the holder to the class its view type was created with. The two
     * when blocks must therefore stay in step, or the cast throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position) ?: return
        val title = item.title
        val value = item.value
        val isSwitchEnabled = value.primary.toBoolean()
        val switchText = value.secondary

        when (item.viewType) {
            // Title row: only the text is set.
            0 -> {
                val viewBinding =
                    holder as DividerViewHolder
                (viewBinding.binding.txtTitle as TextView).text = title
            }

            1 -> {
                val viewBinding = holder as ConstraintItemHolder
                val binding = viewBinding.binding
                val headerView = binding.secondView as TextView
                headerView.text = title
                val colorButton = binding.firstView as ImageButton
                // toIntOrNull reads the stored color as a signed decimal ARGB int, so "-1" gives
                // opaque white. Any value that does not parse falls back to Color.TRANSPARENT
                // instead of throwing.
                colorButton.setBackgroundColor(value.primary.toIntOrNull() ?: Color.TRANSPARENT)
                // The title and the color button share the same click handling
                for (view in hashSetOf<View>(headerView, colorButton)) {
                    // Each of the two views gets its own listener instance, built from the
                    // holder's listener, the option and 0. The set only removes duplicates, so its
                    // iteration order does not matter.
                    view.setOnClickListener(SettingsRowClickListener(viewBinding.listener, item, 0))
                }
            }

            2 -> {
                // Two-color row: the color group and the vertical padding both follow
                // isSwitchEnabled.
                val viewBinding = holder as ConstraintSwitchHolder
                (viewBinding.binding.colorGroup as Group).visibility =
                    if (isSwitchEnabled) View.VISIBLE else View.GONE
                val root = viewBinding.binding.root as ConstraintLayout
                if (isSwitchEnabled) {
                    // 10dp converted to pixels by the screen density and truncated. At density
                    // 2.75 this is 27.5, set as 27 px top and bottom.
                    val padding = (10 * root.resources.displayMetrics.density).toInt()
                    root.setPaddingRelative(0, padding, 0, padding)
                } else root.setPaddingRelative(0, 0, 0, 0)
                (viewBinding.binding.txtTitle as TextView).text = title
                // butColor1 shows the secondary color and its listener gets index 0, while
                // butColor0 shows the tertiary color and gets index 1. The index passed therefore
                // does not follow the digit in the button's name, so keep each button, color and
                // index together when editing.
                val butColor1 = viewBinding.binding.butColor1 as ImageButton
                butColor1.setImageDrawable(
                    ColorDrawable(value.secondary.toIntOrNull() ?: Color.TRANSPARENT)
                )
                // The listener receives the option, the holder, the pressed button and the
                // holder's listener, so its click handling can reach both the row and the view
                // that was tapped.
                butColor1.setOnClickListener(
                    ThemeMenuClickListener(
                        item,
                        viewBinding,
                        butColor1,
                        viewBinding.listener,
                        0
                    )
                )
                val butColor0 = viewBinding.binding.butColor0 as ImageButton
                butColor0.setImageDrawable(
                    ColorDrawable(value.tertiary.toIntOrNull() ?: Color.TRANSPARENT)
                )
                butColor0.setOnClickListener(
                    ThemeMenuClickListener(
                        item,
                        viewBinding,
                        butColor0,
                        viewBinding.listener,
                        1
                    )
                )
            }

            7 -> {
                val viewBinding = holder as ProfileViewHolder
                val key = item.key
                // Dropdown row, whose data sources depend on the key.
                val spinner = viewBinding.binding.spinner as DropdownPreference
                // Only noteEditorWordCounterAlignment hides its dropdown, and only while the
                // primary value is not "true"; every other key is always visible.
                spinner.visibility =
                    if (key != "noteEditorWordCounterAlignment" || isSwitchEnabled) View.VISIBLE else View.GONE
                // Cleared before the title, entries and selection are set, and the new listener is
                // attached last. If those calls notify a listener, they cannot reach one wired for
                // an option this recycled row showed earlier.
                spinner.clearOnItemSelectedListener()
                spinner.dropdownTitle = title
                // For noteEditorWordCounterAlignment and noteEditorCounter the entries come from
                // the secondary value; for every other key they come from the primary value. The
                // split on commas does no trimming: "Left, Right" gives the entries "Left" and "
                // Right", with a leading space.
                spinner.setEntries(
                    if (key == "noteEditorWordCounterAlignment" || key == "noteEditorCounter") switchText.split(
                        ","
                    ).toTypedArray<CharSequence>() else value.primary.split(",").toTypedArray<CharSequence>()
                )
                // The selection uses the same key split: the tertiary value for the two counter
                // keys and the secondary value otherwise. A value that does not parse falls back
                // to 1, not 0, so tertiary "2" passes 2 and tertiary "x" passes 1.
                spinner.setSelection(
                    if (key == "noteEditorWordCounterAlignment" || key == "noteEditorCounter") value.tertiary.toIntOrNull()
                        ?: 1 else switchText.toIntOrNull() ?: 1
                )
                // SettingsCallback is built from the constant 2, the holder's adapter and the
                // bound option, and is attached only after the entries and selection are in place.
                spinner.setOnItemSelectedListener(
                    SettingsCallback(
                        2,
                        viewBinding.adapter,
                        item
                    )
                )
            }

            3 -> {
                // Size row with a number field and two step buttons.
                val viewBinding = holder as ColorViewHolder
                val binding = viewBinding.binding
                val key = item.key
                // Word counter sizes are only shown while the counter is enabled
                (binding.sizeGroup as Group).visibility = if (!hashSetOf(
                        "noteEditorWordCounterTextSize",
                        "noteEditorWordCounterCornerRadius"
                    ).contains(key) || isSwitchEnabled
                ) View.VISIBLE else View.GONE
                (binding.textView16 as TextView).text = title
                val sizeInput = binding.sizeInput as NoteEditText
                // removeAllTextWatchers runs before setText, and the new watcher is added only
                // afterwards. A TextWatcher attached at the time of setText would be told of the
                // bound value as if the user had typed it.
                sizeInput.removeAllTextWatchers()
                // The two word counter keys read their number from the secondary value, and every
                // other key from the primary value. The same two-key set also decides visibility
                // above, so a key added to one set must be added to the other.
                sizeInput.setText(
                    if (!hashSetOf(
                            "noteEditorWordCounterTextSize",
                            "noteEditorWordCounterCornerRadius"
                        ).contains(key)
                    ) value.primary else value.secondary
                )
                (binding.butCounter3 as ImageButton).setOnClickListener(
                    CounterStepClickListener(
                        binding,
                        item,
                        0
                    )
                )
                (binding.butCounter4 as ImageButton).setOnClickListener(
                    CounterStepClickListener(
                        binding,
                        item,
                        1
                    )
                )
                // The watcher is built from the holder's adapter and the option, and is attached
                // last for the reason given above.
                sizeInput.addTextChangedListener(
                    SizeTextWatcher(
                        viewBinding.adapter,
                        item
                    )
                )
            }

            4 -> {
                // Switch row: the switch is hidden unless the primary value is "true", and its
                // checked state comes from the secondary value.
                val viewBinding = holder as SizeViewHolder
                val rootViewBinding = viewBinding.binding
                val switch1 = rootViewBinding.switch1 as SwitchMaterial
                switch1.visibility =
                    if (isSwitchEnabled) View.VISIBLE else View.GONE
                // The listener is removed before isChecked is set, because a CompoundButton fires
                // onCheckedChanged whenever that call changes the state. Without this step, a
                // recycled row would report the new option's stored state to the previous option's
                // listener.
                switch1.setOnCheckedChangeListener(null)
                switch1.text = title
                switch1.isChecked = switchText.toBoolean()
                // Built from the adapter, the option and 1, and attached only once the stored
                // state is in place.
                switch1.setOnCheckedChangeListener(
                    CheckedChangeListener(
                        viewBinding.adapter,
                        item,
                        1
                    )
                )
            }

            5, 6, 11 -> {
                // Margins row shared by view types 5, 6 and 11. The secondary value is split on
                // commas and needs at least four parts, or group[3] throws
                // IndexOutOfBoundsException. For example, "4,8,12,16" puts 8 in editText1, 16 in
                // editText2, 4 in editText3 and 12 in editText4.
                val viewBinding = holder as MarginsViewHolder
                val group = switchText.split(",")
                // The ratio is 0.5 for type 5 and 1 for types 6 and 11. It is only passed on to
                // the eight step listeners below, which get the indices 0 to 7 in order; note that
                // butCounter10 takes 6 before butCounter9 takes 7.
                val ratio = if (viewBinding.itemViewType == 5) 0.5f else 1f
                val sizeBinding = viewBinding.binding
                (sizeBinding.marginsGroup as Group).visibility =
                    if (isSwitchEnabled) View.VISIBLE else View.GONE
                val editText1 = sizeBinding.editText1 as NoteEditText
                val editText2 = sizeBinding.editText2 as NoteEditText
                val editText3 = sizeBinding.editText3 as NoteEditText
                val editText4 = sizeBinding.editText4 as NoteEditText
                // All four fields lose their watchers before the first setText, and each field
                // gets its new watcher right after its own setText. No watcher therefore sees a
                // value written by this bind.
                for (editText in hashSetOf(editText1, editText2, editText3, editText4)) {
                    editText.removeAllTextWatchers()
                }
                editText1.setText(group[1])
                // Each field has its own watcher class, built from the same adapter and option,
                // and each class is tied to the part index shown in its field.
                editText1.addTextChangedListener(
                    MarginWatcher2(
                        viewBinding.adapter,
                        item
                    )
                )
                editText2.setText(group[3])
                editText2.addTextChangedListener(
                    MarginWatcher4(
                        viewBinding.adapter,
                        item
                    )
                )
                editText3.setText(group[0])
                editText3.addTextChangedListener(
                    MarginWatcher6(
                        viewBinding.adapter,
                        item
                    )
                )
                editText4.setText(group[2])
                editText4.addTextChangedListener(
                    MarginWatcher8(
                        viewBinding.adapter,
                        item
                    )
                )
                (sizeBinding.butCounter1 as ImageButton).setOnClickListener(
                    NumberStepClickListener(sizeBinding, ratio, 0)
                )
                (sizeBinding.butCounter2 as ImageButton).setOnClickListener(
                    NumberStepClickListener(sizeBinding, ratio, 1)
                )
                (sizeBinding.butCounter5 as ImageButton).setOnClickListener(
                    NumberStepClickListener(sizeBinding, ratio, 2)
                )
                (sizeBinding.butCounter6 as ImageButton).setOnClickListener(
                    NumberStepClickListener(sizeBinding, ratio, 3)
                )
                (sizeBinding.butCounter7 as ImageButton).setOnClickListener(
                    NumberStepClickListener(sizeBinding, ratio, 4)
                )
                (sizeBinding.butCounter8 as ImageButton).setOnClickListener(
                    NumberStepClickListener(sizeBinding, ratio, 5)
                )
                (sizeBinding.butCounter10 as ImageButton).setOnClickListener(
                    NumberStepClickListener(sizeBinding, ratio, 6)
                )
                (sizeBinding.butCounter9 as ImageButton).setOnClickListener(
                    NumberStepClickListener(sizeBinding, ratio, 7)
                )
            }

            8 -> {
                // Expandable title row, which is clickable as a whole through the holder's
                // listener.
                val viewBinding = holder as LinearRowHolder
                val binding = viewBinding.binding
                val key = item.key
                val titleView = binding.tvTitle as TextView
                // noteEditorWordCounterMarginsTitle hides its title while the primary value is not
                // "true"; other keys always show it.
                titleView.visibility =
                    if (key != "noteEditorWordCounterMarginsTitle" || isSwitchEnabled) View.VISIBLE else View.GONE
                titleView.text = title
                (binding.root as LinearLayout).setOnClickListener(
                    SettingsRowClickListener(viewBinding.listener, item, 1)
                )
                // The end drawable is one of two resource ids, chosen by isSwitchEnabled.
                val arrowIcon = if (isSwitchEnabled) 2131230897 else 2131230895
                // noteEditorWordCounterMarginsTitle never shows an end drawable. Passing 0 for
                // every side also clears any icon a recycled row still carries.
                if (key == "noteEditorWordCounterMarginsTitle") {
                    titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
                } else {
                    titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, arrowIcon, 0)
                }
            }

            9 -> {
                // Preview text row: the group follows isSwitchEnabled, and the field holds the
                // secondary value.
                val viewBinding = holder as PreviewViewHolder
                (viewBinding.binding.previewTextGroup as Group).visibility =
                    if (isSwitchEnabled) View.VISIBLE else View.GONE
                (viewBinding.binding.textView16 as TextView).text = title
                val previewInput = viewBinding.binding.previewInput as NoteEditText
                // Same order as in the size row: watchers are removed, the text is written, and
                // only then is the new watcher attached, so writing the stored text is not
                // reported as an edit.
                previewInput.removeAllTextWatchers()
                previewInput.setText(switchText)
                previewInput.addTextChangedListener(
                    PreviewTextWatcher(
                        viewBinding.adapter,
                        item
                    )
                )
            }

            10 -> {
                // Counter preview built from the comma-separated secondary value. Part 0 is read
                // as a boolean, part 2 as a float text size, parts 3 and 4 as card colors, parts 5
                // and 6 as text colors, part 7 as a corner radius in dp and parts 8 to 11 as
                // content padding. Parts 0 to 7 are always read, so at least eight parts are
                // needed, and twelve while isSwitchEnabled is true.
                val viewBinding = holder as SpacerViewHolder
                val binding =
                    viewBinding.binding
                val counterView = binding.firstView as TextView
                counterView.visibility = if (isSwitchEnabled) View.VISIBLE else View.GONE
                val group = switchText.split(",")
                // Selects which of the two color pairs in the list is applied
                val useFirstColors = value.tertiary.toBoolean()
                // Radius example: part 7 "8" at density 3 gives 24f. A part that does not parse
                // falls back to 1 dp, which gives 3f at the same density.
                val cornerRadius = ((group[7].toIntOrNull() ?: 1) * viewBinding.itemView.resources.displayMetrics.density).toInt().toFloat()
                val card = binding.secondView as CardView
                card.radius = (cornerRadius)
                // useFirstColors picks part 3 over part 4 for the card. Either part falls back to
                // the int 1 if it does not parse.
                card.setCardBackgroundColor(
                    if (useFirstColors) group[3].toIntOrNull() ?: 1 else group[4].toIntOrNull() ?: 1
                )

                // The padding parts are passed unscaled, as pixels, in left, top, right, bottom
                // order. When the primary value is not "true", the card gets no padding.
                if (isSwitchEnabled) {
                    card.setContentPadding(
                        group[8].toIntOrNull() ?: 1,
                        group[9].toIntOrNull() ?: 1,
                        group[10].toIntOrNull() ?: 1,
                        group[11].toIntOrNull() ?: 1
                    )
                } else {
                    card.setContentPadding(0, 0, 0, 0)
                }

                // Unlike the other parts, part 2 has no fallback, so toFloat throws
                // NumberFormatException if it does not parse. TextView.textSize takes the value in
                // sp, so "14" gives 14sp.
                val textSize = group[2].toFloat()
                counterView.textSize = (textSize)
                counterView.setTextColor(
                    if (useFirstColors) group[5].toIntOrNull() ?: 1 else group[6].toIntOrNull() ?: 1
                )
                // Sample text is shown only when part 0 is "true" and the title is exactly
                // "characters" or "words"; every other case shows "0".
                counterView.text =
                    if (group[0].toBoolean() && title == "characters") viewBinding.itemView.context.getString(
                        R.string.notes_environment_sample_character_count
                    ) else if (group[0].toBoolean() && title == "words") viewBinding.itemView.context.getString(
                        R.string.notes_environment_sample_word_count
                    ) else "0"
            }
        }
    }

    /**
     * Inflates the row without attaching it to the parent, because RecyclerView adds rows itself.
     * Type 0 and the fallback use the generated StyleTitleItemBinding.inflate; every other type
     * inflates a layout by id and looks up its children with ViewLookup. Some children, such as
     * guidelines and text views, are only checked and are not kept. The title and counter preview
     * holders get only their binding, and the others also get this adapter.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Views are looked up one by one; the first missing one is reported by its resource name
        return when (viewType) {
            0 -> {
                val binding = StyleTitleItemBinding.inflate(inflater, parent, false)
                DividerViewHolder(binding)
            }

            1 -> {
                // Single-color row: the button and the title go into StyleColorItemBinding, and
                // the guideline is only checked.
                val view = inflater.inflate(2131493017, parent, false)
                val colorButton = ViewLookup.findChildViewById(2131296466, view) as ImageButton?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131296466)
                    )
                ViewLookup.findChildViewById(2131296653, view) as Guideline?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131296653)
                    )
                val titleView = ViewLookup.findChildViewById(2131297094, view) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131297094)
                    )
                val binding = StyleColorItemBinding(view as ConstraintLayout, colorButton, titleView)
                ConstraintItemHolder(this, binding)
            }

            2 -> {
                // Two-color row: the group, both buttons and the title are kept, while two image
                // views and a guideline are only checked.
                val view = inflater.inflate(2131493018, parent, false)
                val colorGroup = ViewLookup.findChildViewById(2131296467, view) as Group?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131296467)
                    )
                val firstColorButton = ViewLookup.findChildViewById(2131296508, view) as ImageButton?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131296508)
                    )
                ViewLookup.findChildViewById(2131296509, view) as ImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131296509)
                    )
                ViewLookup.findChildViewById(2131296653, view) as Guideline?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131296653)
                    )
                val secondColorButton = ViewLookup.findChildViewById(2131296734, view) as ImageButton?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131296734)
                    )
                ViewLookup.findChildViewById(2131296735, view) as ImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131296735)
                    )
                val titleView = ViewLookup.findChildViewById(2131297094, view) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131297094)
                    )
                // Two arguments are ImageButtons, so this order must match
                // StyleTwoColorsItemBinding's parameters exactly; swapping them would still
                // compile.
                val binding = StyleTwoColorsItemBinding(
                    view as ConstraintLayout,
                    colorGroup,
                    firstColorButton,
                    secondColorButton,
                    titleView
                )
                ConstraintSwitchHolder(this, binding)
            }

            3 -> {
                // Size row: both buttons, the input, the group and the title are all kept.
                val view = inflater.inflate(2131493023, parent, false)
                val firstButton = ViewLookup.findChildViewById(2131296518, view) as ImageButton?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131296518)
                    )
                val secondButton = ViewLookup.findChildViewById(2131296692, view) as ImageButton?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131296692)
                    )
                val sizeInput = ViewLookup.findChildViewById(2131296954, view) as NoteEditText?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131296954)
                    )
                val sizeGroup = ViewLookup.findChildViewById(2131296955, view) as Group?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131296955)
                    )
                val titleView = ViewLookup.findChildViewById(2131297094, view) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131297094)
                    )
                val binding = StyleSizeItemBinding(
                    view as ConstraintLayout,
                    firstButton,
                    secondButton,
                    sizeInput,
                    sizeGroup,
                    titleView
                )
                ColorViewHolder(this, binding)
            }

            4 -> {
                // Switch row: the only child is the switch, and the root must be a LinearLayout
                // for the cast below.
                val view = inflater.inflate(2131493024, parent, false)
                val switchView = ViewLookup.findChildViewById(2131296999, view) as SwitchMaterial?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131296999)
                    )
                val binding = StyleSwitchItemBinding(view as LinearLayout, switchView)
                SizeViewHolder(this, binding)
            }

            7 -> {
                // Dropdown row: the DropdownPreference is the only child, and the root must be a
                // LinearLayout.
                val view = inflater.inflate(2131493019, parent, false)
                val preference = ViewLookup.findChildViewById(2131296557, view) as DropdownPreference?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131296557)
                    )
                val binding = StyleSpinnerItemBinding(view as LinearLayout, preference)
                ProfileViewHolder(this, binding)
            }

            5, 6, 11 -> {
                // Margins layout shared by types 5, 6 and 11. The first four lookups are only
                // checked and are not even cast. Of the remaining lookups, four inputs, eight
                // buttons and the group are kept, and four TextViews are only checked.
                val view = inflater.inflate(2131493021, parent, false)
                ViewLookup.findChildViewById(2131296410, view)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131296410)
                    )
                ViewLookup.findChildViewById(2131296411, view)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131296411)
                    )
                ViewLookup.findChildViewById(2131296412, view)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131296412)
                    )
                ViewLookup.findChildViewById(2131296413, view)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131296413)
                    )
                val input1 = ViewLookup.findChildViewById(2131296415, view) as NoteEditText?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131296415)
                    )
                ViewLookup.findChildViewById(2131296416, view) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131296416)
                    )
                val button1 = ViewLookup.findChildViewById(2131296514, view) as ImageButton?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131296514)
                    )
                val button2 = ViewLookup.findChildViewById(2131296515, view) as ImageButton?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131296515)
                    )
                val button3 = ViewLookup.findChildViewById(2131296517, view) as ImageButton?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131296517)
                    )
                val button4 = ViewLookup.findChildViewById(2131296519, view) as ImageButton?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131296519)
                    )
                val button5 = ViewLookup.findChildViewById(2131296688, view) as ImageButton?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131296688)
                    )
                val button6 = ViewLookup.findChildViewById(2131296689, view) as ImageButton?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131296689)
                    )
                val button7 = ViewLookup.findChildViewById(2131296691, view) as ImageButton?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131296691)
                    )
                val button8 = ViewLookup.findChildViewById(2131296693, view) as ImageButton?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131296693)
                    )
                val input2 = ViewLookup.findChildViewById(2131296729, view) as NoteEditText?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131296729)
                    )
                ViewLookup.findChildViewById(2131296730, view) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131296730)
                    )
                val marginsGroup = ViewLookup.findChildViewById(2131296753, view) as Group?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131296753)
                    )
                val input3 = ViewLookup.findChildViewById(2131296900, view) as NoteEditText?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131296900)
                    )
                ViewLookup.findChildViewById(2131296901, view) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131296901)
                    )
                val input4 = ViewLookup.findChildViewById(2131297048, view) as NoteEditText?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131297048)
                    )
                ViewLookup.findChildViewById(2131297049, view) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131297049)
                    )
                // Four arguments are NoteEditTexts and eight are ImageButtons, so this order must
                // match StyleMarginsItemBinding's parameters exactly. A swapped pair of inputs or
                // buttons would still compile and would only show up as wrong fields at run time.
                val binding = StyleMarginsItemBinding(
                    view as ConstraintLayout, input1, button1,
                    button2, button3, button4, button5,
                    button6, button7, button8, input2, marginsGroup,
                    input3, input4
                )
                MarginsViewHolder(this, binding)
            }

            8 -> {
                // Expandable title row: only the title is kept, and the root must be a
                // LinearLayout.
                val view = inflater.inflate(2131493020, parent, false)
                val titleView = ViewLookup.findChildViewById(2131297094, view) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131297094)
                    )
                val binding = StyleExpandTitleItemBinding(view as LinearLayout, titleView)
                LinearRowHolder(this, binding)
            }

            9 -> {
                // Preview text row: the group, the input and the title are kept.
                val view = inflater.inflate(2131493022, parent, false)
                val previewTextGroup = ViewLookup.findChildViewById(2131296887, view) as Group?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131296887)
                    )
                val previewInput = ViewLookup.findChildViewById(2131297020, view) as NoteEditText?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131297020)
                    )
                val titleView = ViewLookup.findChildViewById(2131297094, view) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131297094)
                    )
                val binding = StylePreviewTextItemBinding(view as ConstraintLayout, previewTextGroup, previewInput, titleView)
                PreviewViewHolder(this, binding)
            }

            10 -> {
                // Counter preview row with a FrameLayout root. Its holder gets only the binding,
                // not this adapter.
                val view = inflater.inflate(2131493026, parent, false)
                val counterView = ViewLookup.findChildViewById(2131297064, view) as TextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131297064)
                    )
                val counterCard = ViewLookup.findChildViewById(2131297124, view) as CardView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(2131297124)
                    )
                val binding = StyleCounterPreviewItemBinding(view as FrameLayout, counterView, counterCard)
                SpacerViewHolder(binding)
            }

            else -> {
                // Any view type without its own branch falls back to the title row, so creation
                // does not fail for an unknown type; onBindViewHolder then leaves that row
                // untouched.
                val binding = StyleTitleItemBinding.inflate(inflater, parent, false)
                DividerViewHolder(binding)
            }
        }
    }
}

/** Looks a required child up by id, as the generated view bindings do. */
private object ViewLookup {
    /**
     * Only swaps the argument order of ViewBindings.findChildViewById, which searches the views
     * under the root (not the root itself) and returns null when nothing matches the id.
     */
    fun findChildViewById(id: Int, rootView: View): View? = ViewBindings.findChildViewById(rootView, id)
}
