/*
 * Shows a settings list made of different item kinds. Each ListItem reports its own view type,
 * onCreateViewHolder inflates the layout for that type and wraps it in a holder, and
 * onBindViewHolder picks a branch from the item's class and casts the holder to match. The view
 * type and the item class must therefore agree, or binding throws ClassCastException. User actions
 * reach the host screen only through the three nullable callbacks. The click lambdas look those
 * callbacks up when the click happens, not when the row is bound, so a callback assigned after
 * binding still receives events.
 */
package com.gv.notes.settings.ui.adapters

import com.gv.notes.databinding.SettingsAccountItemBinding
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.gv.notes.databinding.SettingsHeaderItemBinding
import com.gv.notes.databinding.SettingsInfoItemBinding
import com.gv.notes.databinding.SettingsSimpleItemBinding
import com.gv.notes.databinding.SettingsSyncStatusItemBinding
import com.gv.notes.R
import com.gv.notes.main.ui.custom_views.NewDropdownPreference
import com.gv.notes.main.ui.custom_views.SwitchPreference
import app.settings.item.DividerItem
import app.settings.item.DropdownItem
import app.settings.item.ExpandableItem
import app.settings.item.HeaderItem
import app.settings.item.InfoItem
import app.settings.item.ListItem
import app.settings.item.SimpleItem
import app.settings.item.SwitchItem
import app.settings.item.SyncAccountItem
import app.settings.item.SyncStatusItem
import app.settings.item.SettingItemType
import app.bridge.MultiTypeDiffCallback
import com.gv.notes.databinding.SettingsDropdownItemBinding
import com.gv.notes.databinding.SettingsExpandableItemBinding
import com.gv.notes.databinding.SettingsSwitchItemBinding

/**
 * Items are diffed with MultiTypeDiffCallback unless the caller passes another ItemCallback; the
 * cast is unchecked, so a callback typed for other items only fails when the diff runs.
 */
class SettingsAdapter(
    diffCallback: DiffUtil.ItemCallback<ListItem> = MultiTypeDiffCallback(9) as DiffUtil.ItemCallback<ListItem>
) : ListAdapter<ListItem, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Receives the item's id and the clicked view from simple, expandable and account rows; while
     * null, those clicks do nothing.
     */
    var onItemClick: ((SettingItemType, View) -> Any?)? = null
    /**
     * Fired only by switch rows, with the new checked state.
     */
    var onValueSelected: ((SettingItemType, Boolean) -> Any?)? = null
    /**
     * Fired only by dropdown rows, with the key of the chosen entry.
     */
    var onActionClicked: ((SettingItemType, String) -> Any?)? = null

    /**
     * The value must be one of the types handled in onCreateViewHolder (0 to 8), otherwise
     * creation throws IllegalStateException.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).viewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position) ?: return
        when (item) {
            is DividerItem -> return
            
            is HeaderItem -> {
                // This cast holds only if the item's viewType produced this holder class in
                // onCreateViewHolder.
                val h = holder as PrefBindingHolder
                h.binding.text.text = item.title
            }
            
            is SimpleItem -> {
                val h = holder as ListenerBindingHolder
                val binding = h.binding
                binding.root.isEnabled = item.isEnabled
                // The listener is replaced on every bind, so a recycled row reports the id of the
                // item bound now.
                binding.root.setOnClickListener { h.listener.onItemClick?.invoke(item.id, it) }
                binding.title.apply {
                    isEnabled = item.isEnabled
                    text = item.title
                }
                binding.description.apply {
                    val descrip = item.description
                    // Text is set only for a non-null description; when it is null the view is
                    // GONE, which also hides text left over from a recycled row.
                    descrip?.run { text = descrip }
                    isEnabled = item.isEnabled
                    visibility = if (descrip != null) View.VISIBLE else View.GONE
                }
            }
            
            is DropdownItem -> {
                val h = holder as DropdownViewHolder
                val binding = h.binding
                val preference = binding.preference as NewDropdownPreference
                preference.isEnabled = item.isEnabled
                preference.title = item.title
                // The first entry flagged as selected becomes the shown value; if no entry is
                // flagged, prefValue is left as it was.
                val selectedEntry = item.values.find { it.isSelected }
                if (selectedEntry != null) {
                    preference.prefValue = selectedEntry.key to selectedEntry.text
                }
                // buildMap keeps insertion order, so entries appear in item order; a repeated key
                // keeps the text of its last occurrence.
                val map = buildMap {
                    item.values.forEach { put(it.key, it.text) }
                }
                preference.items = map
                preference.onValueSelected = { key ->
                    h.adapter.onActionClicked?.invoke(item.id, key)
                }
            }

            is SwitchItem -> {
                val h = holder as SwitchPreferenceHolder
                val binding = h.binding
                val preference = binding.preference as SwitchPreference
                preference.isEnabled = item.isEnabled
                // Clearing first keeps setChecked below from reaching any listener set by an
                // earlier bind, so restoring the state does not report a change.
                preference.clearOnCheckedChangeListener()
                preference.setTitle(item.title)
                preference.setChecked(item.isChecked)
                preference.setInfoText(item.infoText)
                preference.setOnCheckedChangeListener { isChecked: Boolean ->
                    h.listener.onValueSelected?.invoke(item.id, isChecked)
                }
            }

            is ExpandableItem -> {
                val h = holder as ConstraintRowHolder
                val binding = h.binding
                binding.root.isEnabled = item.selectable
                val isDescriptionExpandable = item.isDescriptionExpandable
                val isExpanded = item.isDescriptionVisible
                binding.title.apply {
                    text = item.title

                    val lp = layoutParams as ConstraintLayout.LayoutParams
                    // With an icon the title wraps its text; without one the width 0 lets
                    // ConstraintLayout stretch it between its constraints.
                    lp.width = item.iconResId?.let { ViewGroup.LayoutParams.WRAP_CONTENT } ?: 0
                    layoutParams = lp
                    requestLayout()

                    // Expand/collapse arrow at the end of the title
                    val drawableResId = when {
                        isDescriptionExpandable && isExpanded -> 2131230897
                        isDescriptionExpandable && !isExpanded -> 2131230895
                        else -> 0
                    }
                    // A resource id of 0 sets no end drawable, so rows that are not expandable
                    // show no arrow.
                    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableResId, 0)
                }
                binding.description.apply {
                    // 15 dp in pixels, e.g. density 2.0 gives 30 px; takeIf yields null unless the
                    // row is expandable and expanded, and null becomes 0 padding.
                    val paddingTop = (15 * resources.displayMetrics.density).toInt().takeIf { isDescriptionExpandable && isExpanded }
                    setPaddingRelative(paddingStart, paddingTop ?: 0, paddingEnd, paddingBottom)
                    text = item.description
                    // Both conditions are needed: an expanded item whose description is blank
                    // still hides the view.
                    visibility = if (isExpanded && text.isNotBlank()) View.VISIBLE else View.GONE
                }
                val iconResId = item.iconResId ?: 0
                binding.button.apply {
                    // Resource 0 clears the image, and the button is then hidden.
                    setImageResource(iconResId)
                    visibility = if (iconResId != 0) View.VISIBLE else View.GONE
                }
                val listener = h.listener
                // The button gets a listener only when it has an icon; without one it is GONE.
                if (iconResId != 0) {
                    binding.button.setOnClickListener {
                        listener.onItemClick?.invoke(item.id, it)
                    }
                }
                // The row and the icon button report the same id, so the callback tells them apart
                // by the view argument.
                binding.root.setOnClickListener { listener.onItemClick?.invoke(item.id, it) }
            }
            
            is InfoItem -> {
                val h = holder as PrefOptionHolder
                val binding = h.binding
                binding.text.apply {
                    // Info rows get no click listener, only their enabled state and text.
                    isEnabled = item.selectable
                    text = item.title
                }
            }
            
            is SyncAccountItem -> {
                val h = holder as RelativeRowHolder
                val binding = h.binding
                binding.root.apply {
                    isEnabled = item.selectable
                    // Account rows report item.getItemType() rather than an id; the row and the
                    // logout button send the same value and differ only by view.
                    setOnClickListener { h.listener.onItemClick?.invoke(item.getItemType(), it) }
                }
                binding.title.text = item.title
                binding.subtitle.text = item.subtitle
                binding.icon.setImageResource(item.leftIconResId)
                binding.logoutButton.run {
                    val iconResId = item.rightIconResId
                    // A null right icon hides the button, and its image and listener are set only
                    // when an icon exists.
                    visibility = if (iconResId != null) View.VISIBLE else View.GONE
                    if (iconResId != null) {
                        setImageResource(iconResId)
                        setOnClickListener { h.listener.onItemClick?.invoke(item.getItemType(), it) }
                    }
                }
            }
            
            is SyncStatusItem -> {
                val h = holder as CaptionBindingHolder
                val binding = h.binding
                // The offline status goes into the description view and the online status into the
                // title view.
                binding.description.text = item.offlineLastSyncStatus
                binding.title.text = item.onlineLastSyncStatus
            }
        }
    }

    /**
     * Each view type gets its own layout and the holder class that onBindViewHolder casts to.
     * Required child views are looked up by id, and a missing one throws NullPointerException
     * naming the resource.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                // With attachToRoot false the parent only supplies layout params, and the
                // RecyclerView attaches the view itself.
                val view = inflater.inflate(2131493029, parent, false)
                    ?: throw NullPointerException("rootView")
                return PlainViewHolder(view)
            }
            1 -> {
                val view = inflater.inflate(2131493031, parent, false)
                    ?: throw NullPointerException("rootView")
                return PrefBindingHolder(SettingsHeaderItemBinding(view as TextView))
            }
            2 -> {
                val v = inflater.inflate(2131493036, parent, false)
                val v_content = v.findViewById<TextView>(R.id.description)
                    ?: throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(R.id.description)}")
                val v_caption = v.findViewById<TextView>(R.id.title)
                    ?: throw NullPointerException("Missing required view with ID: ${v.resources.getResourceName(R.id.title)}")
                // The binding takes the description view before the title view.
                return ListenerBindingHolder(this, SettingsSimpleItemBinding(v as LinearLayout, v_content, v_caption))
            }
            6 -> {
                val view = inflater.inflate(2131493032, parent, false)
                    ?: throw NullPointerException("rootView")
                return PrefOptionHolder(SettingsInfoItemBinding(view as TextView))
            }
            3 -> {
                val view = inflater.inflate(2131493030, parent, false)
                    ?: throw NullPointerException("rootView")
                return DropdownViewHolder(this, SettingsDropdownItemBinding(view as NewDropdownPreference))
            }
            4 -> {
                val view = inflater.inflate(2131493037, parent, false)
                    ?: throw NullPointerException("rootView")
                return SwitchPreferenceHolder(this, SettingsSwitchItemBinding(view as SwitchPreference))
            }
            5 -> {
                val view = inflater.inflate(2131493035, parent, false)
                val v_button = view.findViewById<ImageButton>(R.id.icon)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.icon)}")
                val v_content = view.findViewById<TextView>(R.id.check)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.check)}")
                val v_caption = view.findViewById<TextView>(R.id.title)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.title)}")
                return ConstraintRowHolder(this, SettingsExpandableItemBinding(view as ConstraintLayout, v_button, v_content, v_caption))
            }
            7 -> {
                val view = inflater.inflate(2131493038, parent, false)
                val v_button = view.findViewById<ImageButton>(R.id.button_logout)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.button_logout)}")
                val v_icon = view.findViewById<ImageView>(R.id.icon)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.icon)}")
                val v_subTitle = view.findViewById<TextView>(R.id.subtitle)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.subtitle)}")
                val v_title = view.findViewById<TextView>(R.id.title)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.title)}")
                return RelativeRowHolder(this, SettingsAccountItemBinding(view as RelativeLayout, v_button, v_icon, v_subTitle, v_title))
            }
            8 -> {
                val view = inflater.inflate(2131493039, parent, false)
                val v_content = view.findViewById<TextView>(R.id.event_data_1)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.event_data_1)}")
                val v_caption = view.findViewById<TextView>(R.id.event_data_2)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.event_data_2)}")
                view.findViewById<TextView>(R.id.header)
                    ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.header)}")
                return CaptionBindingHolder(SettingsSyncStatusItemBinding(view as LinearLayout, v_content, v_caption))
            }
            else -> throw IllegalStateException()
        }
    }
}
