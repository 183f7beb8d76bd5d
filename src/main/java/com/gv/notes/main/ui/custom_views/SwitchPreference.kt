/*
 * A settings row with a title, an optional summary, a switch and an optional info icon. XML
 * attributes fill the texts. A blank summary is hidden, and the row then gets more vertical
 * padding and a 16sp title. Tapping the row toggles the switch while the row is enabled, and
 * tapping the info icon shows infoText in a popup below the icon.
 */
package com.gv.notes.main.ui.custom_views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.gv.notes.R
import com.gv.notes.databinding.SwitchPreferenceBinding
import dimens.DpsToPxs

class SwitchPreference(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {
    private val binding by lazy { context.binding }

    /**
     * Kept so that a second tap on the info icon can dismiss the earlier popup before showing a
     * new one.
     */
    internal var popupWindow: PopupWindow? = null

    internal var infoText: String? = null

    val title: CharSequence get() = binding.prefTitle.text

    private val Context.binding get() = SwitchPreferenceBinding.inflate(LayoutInflater.from(this), this@SwitchPreference)

    init {
        orientation = VERTICAL

        if (attrs != null) {
            val a = context.theme.obtainStyledAttributes(attrs, R.styleable.SwitchPreference, 0, 0)

            runCatching {

                binding.prefTitle.text = a.getString(R.styleable.SwitchPreference_prefTitle)
                binding.summary.text = a.getString(R.styleable.SwitchPreference_prefValue)
                // A missing summary attribute gives empty text, which hides the summary and
                // triggers the compact layout below.
                binding.summary.isVisible = !binding.summary.text.isBlank()

                if (binding.summary.isGone) {
                    val top = context.DpsToPxs(20)
                    binding.root.setPaddingRelative(binding.root.paddingStart, top, binding.root.paddingEnd, top)
                    // setTextSize with a single argument uses sp, so the title becomes 16sp.
                    binding.prefTitle.setTextSize(16f)
                }

                setInfoText(a.getString(R.styleable.SwitchPreference_prefDesc) ?: "")

            }
            a.recycle()
        }
        binding.root.setOnClickListener(::onContainerClick)
        binding.info.setOnClickListener(::onInfoClick)
    }

    /**
     * Passes the state on to the title, summary and switch so they look disabled too.
     * onContainerClick also checks this state before toggling.
     */
    override fun setEnabled(isEnabled: Boolean) {
        super.setEnabled(isEnabled)

        binding.prefTitle.isEnabled = isEnabled
        binding.summary.isEnabled = isEnabled
        binding.switchCompat.isEnabled = isEnabled
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onInfoClick(unused: View) {
        val message = infoText
        // Null or blank text shows nothing, which matches setInfoText hiding the icon in that
        // case.
        if (message != null && message.isNotBlank()) {
            popupWindow?.dismiss()

            popupWindow = PopupWindow(
                TextView(context).apply { text = message },
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
            )
            popupWindow?.showAsDropDown(binding.info)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onContainerClick(unused: View) {
        // performClick toggles the switch and so fires any listener set through
        // setOnCheckedChangeListener.
        if (isEnabled) binding.switchCompat.performClick()
    }

    fun setInfoText(text: String?) {
        infoText = text
        binding.info.isVisible = !text.isNullOrBlank()
    }

    /**
     * Replaces any earlier listener. CompoundButton also calls it for changes made through
     * setChecked, so clearOnCheckedChangeListener is there for showing a stored value without
     * reacting to it.
     */
    fun setOnCheckedChangeListener(onChecked: (Boolean) -> Unit) =
        binding.switchCompat.setOnCheckedChangeListener { _, isChecked -> onChecked.invoke(isChecked) }

    fun clearOnCheckedChangeListener() { binding.switchCompat.setOnCheckedChangeListener(null) }

    fun setChecked(isChecked: Boolean) { binding.switchCompat.isChecked = isChecked }

    fun setTitle(value: CharSequence) { binding.prefTitle.text = value }

    fun getInfoText() = infoText

    /** A tap on the row: toggles the switch when enabled. */
    internal fun onRowClick() = onContainerClick(this)
}
