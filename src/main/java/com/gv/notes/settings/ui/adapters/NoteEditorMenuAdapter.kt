/*
 * Lists NoteEditorMenuItem rows, each with a checkbox, an icon, a title, an action button and a
 * drag handle. Users act on a row through callback properties that the host assigns.
 * onCreateViewHolder builds a NoteEditorMenuItemBinding by hand, and onBindViewHolder fills it
 * from the item, turning its title and icon keys into resources through NoteEditorMenuItem.
 * Toggles go to checkChangedCallback, action clicks go to selectCallback, and handle touches go to
 * a TouchDownListener. ListAdapter diffs each submitted list against the one shown.
 */
package com.gv.notes.settings.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.bridge.MultiTypeDiffCallback
import androidx.viewbinding.ViewBindings
import com.google.android.material.checkbox.MaterialCheckBox
import com.gv.notes.R.layout
import com.gv.notes.settings.data.NoteEditorMenuItem
import com.gv.notes.databinding.NoteEditorMenuItemBinding

/**
 * The default diff callback is a MultiTypeDiffCallback under an unchecked cast, and the
 * constructor accepts a replacement.
 */
class NoteEditorMenuAdapter(
    diffUtilsCallback: DiffUtil.ItemCallback<NoteEditorMenuItem> =
        MultiTypeDiffCallback(8) as DiffUtil.ItemCallback<NoteEditorMenuItem>
) : ListAdapter<NoteEditorMenuItem, ToggleViewHolder>(diffUtilsCallback) {

    /**
     * Receives the row's item when its action button is clicked.
     */
    var selectCallback: ((NoteEditorMenuItem) -> Unit)? = null
    /**
     * Receives the item, its adapter position and the new checked state, and it is only ever
     * reached from rows whose item can be disabled.
     */
    var checkChangedCallback: ((NoteEditorMenuItem, Int, Boolean) -> Unit)? = null
    var valueCallback: ((Any?, Any?) -> Unit)? = null
    /**
     * Called when a row's handle is pressed, to start dragging that row.
     */
    var dragCallback: ((RecyclerView.ViewHolder) -> Unit)? = null

    /** Shows a copy of the given items, so later changes to that list are diffed against it. */
    fun submitItems(items: List<NoteEditorMenuItem>) = submitList(items.toList())

    override fun onBindViewHolder(holder: ToggleViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding

        val checkBox = binding.checkBox
        // Removing the recycled holder's old listener before assigning isChecked stops that
        // assignment from reporting a change for the previous item.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = item.isEnabled
        // When canBeDisabled is false, the checkbox still shows item.isEnabled but is greyed out
        // and gets no listener. Such rows therefore never reach checkChangedCallback.
        checkBox.isEnabled = item.canBeDisabled
        if (item.canBeDisabled) {
            checkBox.setOnCheckedChangeListener(MenuItemCheckListener(holder.adapter, item, holder))
        }

        // The title key is mapped to a string resource and resolved through the row view's
        // context, so the text comes from that context's resources.
        val title = holder.itemView.context.getString(NoteEditorMenuItem.getTitleResId(item.titleKey))
        binding.titleText.text = title

        binding.iconView.setImageResource(NoteEditorMenuItem.getIconResId(item.iconKey))

        // The adapter is captured once, but selectCallback is read on each click. Setting the
        // callback after binding therefore still takes effect.
        val adapter = holder.adapter
        binding.actionButton.setOnClickListener {
            adapter.selectCallback?.invoke(item)
        }

        binding.handleButton.setOnTouchListener(TouchDownListener(holder.adapter, holder, 1))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToggleViewHolder {
        // Passing false for attachToRoot lets RecyclerView add the view itself, while parent still
        // supplies the layout params.
        val view = LayoutInflater.from(parent.context).inflate(
            layout.note_editor_menu_item,
            parent,
            false
        )
        // Look up each child view in turn; the ID of the first missing one is reported.
        var missingId = 2131296667
        val actionButton = ViewBindings.findChildViewById<ImageButton>(view, 2131296667)
        if (actionButton != null) {
            missingId = 2131296677
            val handleButton = ViewBindings.findChildViewById<ImageButton>(view, 2131296677)
            if (handleButton != null) {
                missingId = 2131296713
                val iconView = ViewBindings.findChildViewById<ImageView>(view, 2131296713)
                if (iconView != null) {
                    missingId = 2131296781
                    val checkBox = ViewBindings.findChildViewById<MaterialCheckBox>(view, 2131296781)
                    if (checkBox != null) {
                        missingId = 2131297094
                        val titleText = ViewBindings.findChildViewById<TextView>(view, 2131297094)
                        if (titleText != null) {
                            // The root must be a ConstraintLayout, or this cast throws
                            // ClassCastException.
                            val binding = NoteEditorMenuItemBinding(
                                view as ConstraintLayout,
                                actionButton,
                                handleButton,
                                iconView,
                                checkBox,
                                titleText
                            )
                            return ToggleViewHolder(this, binding)
                        }
                    }
                }
            }
        }
        // This line is reached only after a failed lookup, and the resource name of missingId
        // makes the error message readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
