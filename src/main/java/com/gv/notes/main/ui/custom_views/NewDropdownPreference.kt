/*
 * A row that shows a title and the label of the chosen value, and opens a popup menu of items on
 * tap. Items map a key to a label. Choosing one stores the pair in prefValue, shows the label and
 * reports the key through onValueSelected. Padding, title, value color, arrow and items can come
 * from XML attributes, and assigning them runs the property setters that push each value into the
 * inflated views.
 */
package com.gv.notes.main.ui.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.gv.notes.R
import com.gv.notes.databinding.NewDropdownPreferenceBinding
import dimens.DpsToPxs

class NewDropdownPreference(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {
    private val binding by lazy { context.binding }

    var title: String = ""
    set(value) {
        binding.tvTitle.text = value
        binding.tvTitle.isVisible = value.isNotBlank()
        field = value
    }

    /**
     * Only the label (second) is shown. Setting this from code updates the text but does not call
     * onValueSelected.
     */
    var prefValue: Pair<String, String> = Pair("", "")
    set(value) {
        binding.dropdownValue.text = value.second
        field = value
    }

    private var valueColorResId: Int = R.color.colorOnSurfaceStatic
    set(value) {
        binding.dropdownValue.setTextColor(ContextCompat.getColorStateList(context, value))
        field = value
    }

    var onValueSelected: ((String) -> Unit)? = null

    /**
     * Held in dp and converted with context.DpsToPxs before use. Property initializers don't run
     * the setter, so the default 20 reaches the view only when something assigns it.
     */
    private var viewPaddingVertical: Int = 20
    set(value) {
        val p = context.DpsToPxs(value)
        binding.root.setPaddingRelative(binding.root.paddingStart, p, binding.root.paddingEnd, p)
        field = value
    }

    /**
     * Like the vertical padding, this default is applied only when assigned, which happens in the
     * attribute path but not when attrs is null.
     */
    private var viewPaddingStart: Int = 50
    set(value) {
        val p = context.DpsToPxs(value)
        binding.root.setPaddingRelative(p, binding.root.paddingTop, binding.root.paddingEnd, binding.root.paddingBottom)
        field = value
    }

    private var viewPaddingEnd: Int = 20
    set(value) {
        val p = context.DpsToPxs(value)
        binding.root.setPaddingRelative(binding.root.paddingStart, binding.root.paddingTop, p, binding.root.paddingBottom)
        field = value
    }

    var items: Map<String, String> = emptyMap()

    private fun setArrowVisible(visible: Boolean) { binding.ivArrow.isVisible = visible }

    private val Context.binding get() = NewDropdownPreferenceBinding.inflate(LayoutInflater.from(this), this@NewDropdownPreference)

    init {
        orientation = VERTICAL

        if (attrs != null) {
            val a = context.theme.obtainStyledAttributes(attrs, R.styleable.NewDropdownPreference, 0, 0)

            // A throw at any step skips the remaining attributes but the array is still recycled.
            // For example, a missing items array makes textArray!! fail and leaves items empty.
            runCatching {

                viewPaddingVertical = a.getInt(R.styleable.NewDropdownPreference_NPaddingVertical, viewPaddingVertical)
                viewPaddingStart    = a.getInt(R.styleable.NewDropdownPreference_NPaddingStart, viewPaddingStart)
                viewPaddingEnd      = a.getInt(R.styleable.NewDropdownPreference_NPaddingEnd, viewPaddingEnd)
                title               = a.getString(R.styleable.NewDropdownPreference_NDropdownTitle) ?: ""
                valueColorResId     = a.getResourceId(R.styleable.NewDropdownPreference_NDropdownValueColor, valueColorResId)

                val isArrowVisible = a.getBoolean(R.styleable.NewDropdownPreference_NDropdownArrowVisible, false)

                setArrowVisible(isArrowVisible)

                val textArray = a.getTextArray(R.styleable.NewDropdownPreference_NItems)
                // Keys are the item indexes as strings, in array order: labels A and B give
                // {"0"="A", "1"="B"}. buildMap keeps that order for the popup.
                items = buildMap {
                    textArray!!.forEachIndexed { index, text -> put(index.toString(), text.toString()) }
                }

            }
            a.recycle()
        } else {
            // Without attributes, only the default vertical padding is applied. Start and end
            // padding and the value color keep the layout's values.
            val p = context.DpsToPxs(viewPaddingVertical)
            binding.root.setPaddingRelative(binding.root.paddingStart, p, binding.root.paddingEnd, p)
        }
        binding.root.setOnClickListener(::onContainerClick)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onContainerClick(unused: View) {
        // A new menu is built from the current items on each tap, with the index as both item id
        // and order, so changes to items show on the next open.
        val popup = PopupMenu(context, binding.root)
        items.entries.forEachIndexed { index, (key, value) ->
            popup.menu.add(Menu.NONE, index, index, value).setOnMenuItemClickListener {
                prefValue = key to value
                onValueSelected?.invoke(key)
                true
            }
        }
        popup.show()
    }
}
