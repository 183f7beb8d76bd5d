/*
 * A horizontal bar of action buttons that starts hidden on a device but shows in the layout
 * preview. Callers reach each button through its getter to attach handlers, and they change
 * visibility and labels through the setters.
 */
package com.gv.notes.main.ui.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.gv.notes.databinding.FloatingActionModeBinding

class FloatingActionMode(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {

    private val binding by lazy { context.binding }

    private val Context.binding get() = FloatingActionModeBinding.inflate(LayoutInflater.from(this), this@FloatingActionMode)

    init {
        // isInEditMode is true only in the layout editor, so on a device the bar stays GONE until
        // a caller shows it.
        visibility = if (isInEditMode) VISIBLE else GONE
        orientation = HORIZONTAL
    }

    fun getDeleteButton(): LinearLayout = binding.llDelete
    fun getRestoreButton(): LinearLayout = binding.llRestore
    fun getMoveButton(): LinearLayout = binding.llMove
    fun getHideButton(): LinearLayout = binding.llHide
    fun getPinButton(): LinearLayout = binding.llPin

    /**
     * Hide and move are always shown or hidden together.
     */
    fun setHideAndMoveButtonsVisibility(visible: Boolean) {
        binding.llHide.isVisible = visible
        binding.llMove.isVisible = visible
    }

    fun setPinButtonText(text: String) { binding.pinText.text = text }

    fun setHideButtonText(text: String) { binding.hideText.text = text }
}
