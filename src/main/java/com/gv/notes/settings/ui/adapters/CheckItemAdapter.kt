/*
 * Shows MainScreenTab entries as rows with a checkbox, a title and a drag handle, and lets
 * ListAdapter work out row changes with the diff callback given to the constructor.
 * onCreateViewHolder inflates check_item and builds a CheckItemBinding by hand, then hands it to a
 * FontViewHolder. onBindViewHolder fills that binding from the item at the position. It wires the
 * checkbox to a CheckedChangeListener and the handle to a TouchDownListener, both built from the
 * holder's adapter.
 */
package com.gv.notes.settings.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil
import app.bridge.MultiTypeDiffCallback
import com.gv.notes.databinding.CheckItemBinding
import com.gv.notes.R.layout
import androidx.viewbinding.ViewBindings
import app.settings.item.MainScreenTab

/**
 * The default callback is a MultiTypeDiffCallback under an unchecked cast to the MainScreenTab
 * type, and a caller may pass its own callback instead.
 */
class CheckItemAdapter(
    diffUtilCallback: DiffUtil.ItemCallback<MainScreenTab> =
        MultiTypeDiffCallback(7) as DiffUtil.ItemCallback<MainScreenTab>
) : ListAdapter<MainScreenTab, FontViewHolder>(diffUtilCallback) {

    var itemCallback: ((RecyclerView.ViewHolder) -> Unit)? = null

    override fun onBindViewHolder(holder: FontViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding

        val checkBox = binding.checkBox
        // A recycled holder still carries the listener of its previous item. Removing it first
        // keeps the isChecked assignment below from reporting a change for that old item.
        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = item.isActive
        // The listener is attached only after the state is set, so it fires only for user toggles
        // and is tied to this row's current item.
        checkBox.setOnCheckedChangeListener(CheckedChangeListener(holder.adapter, item, 0))
        binding.titleText.text = item.title
        binding.handleButton.setOnTouchListener(TouchDownListener(holder.adapter, holder, 0))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            layout.check_item,
            parent,
            false
        )
        // Look up each child view in turn; the ID of the first missing one is reported.
        var missingId = 2131296894
        val handleButton = ViewBindings.findChildViewById<ImageButton>(view, 2131296894)
        if (handleButton != null) {
            missingId = 2131296988
            val checkBox = ViewBindings.findChildViewById<AppCompatCheckBox>(view, 2131296988)
            if (checkBox != null) {
                missingId = 2131297094
                val titleText = ViewBindings.findChildViewById<TextView>(view, 2131297094)
                if (titleText != null) {
                    // This cast requires the layout's root to be a ConstraintLayout. Any other
                    // root throws ClassCastException here.
                    val binding = CheckItemBinding(view as ConstraintLayout, handleButton, checkBox, titleText)
                    return FontViewHolder(this, binding)
                }
            }
        }
        // This line is reached only when a lookup returned null, and getResourceName turns the
        // numeric ID into a readable name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
