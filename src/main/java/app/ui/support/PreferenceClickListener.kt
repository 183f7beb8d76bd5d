/*
 * Click listener for a SwitchPreference: kind 0 forwards the click to onRowClick, and any other
 * kind toggles an info popup under the clicked view. The open popup is kept in
 * preference.popupWindow, which is how the next click knows to dismiss it instead of opening
 * another.
 */
package app.ui.support

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.gv.notes.main.ui.custom_views.SwitchPreference
import kotlin.math.roundToInt

class PreferenceClickListener(val preference: SwitchPreference, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when(kind){
            0 -> {
                preference.onRowClick()
            }
            else -> {
                // Toggles the info popup below the clicked view
                val popup = preference.popupWindow
                if (popup != null) {
                    popup.dismiss()
                    preference.popupWindow = null
                } else {
                    val info = PopupWindow(preference.context)
                    val popupView = LayoutInflater.from(preference.context).inflate(2131493009, null, false)
                    val popupText = ViewBindings.findChildViewById<TextView>(popupView, 2131297020)
                    // The inflated layout must contain this TextView; otherwise the click throws,
                    // naming the resource in the message.
                    if (popupText == null) {
                        val resourceName = popupView.resources.getResourceName(2131297020)
                        throw NullPointerException("Missing required view with ID: " + resourceName)
                    }
                    // The layout root must be a FrameLayout, or this cast throws.
                    info.contentView = popupView as FrameLayout
                    val context = preference.context
                    info.setBackgroundDrawable(ContextCompat.getDrawable(context, 2131231053))
                    popupText.text = preference.infoText
                    // Together with the kind 0 PopupTouchListener interceptor, this makes a touch
                    // outside the popup dismiss it.
                    info.isOutsideTouchable = true
                    info.setTouchInterceptor(PopupTouchListener(info, 0))
                    // Shifts the popup 1 px right and 10% of the anchor height down, rounded: an
                    // anchor 120 px tall gives 12 px.
                    info.showAsDropDown(v, 1, (v.height * 0.1).roundToInt(), 17)
                    preference.popupWindow = info
                }
            }
        }
    }

}
