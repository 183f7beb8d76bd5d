/*
 * Touch listener with modes chosen by kind. Kinds 0 and 1 dismiss a PopupWindow on touches outside
 * it, and other kinds turn a TextView's end padding into a tap target that runs a callback.
 * PreferenceClickListener installs kind 0 as its info popup's touch interceptor, and performClick
 * is called on every event in kinds 0 and 1.
 */
package app.ui.support

import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView

class PopupTouchListener(val target: Any, val kind: Int) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when(kind){
            0 -> { //  in SwitchPreference Widget
                val popupWindow = target as PopupWindow
                v.performClick()
                // Dismiss on touches outside the popup
                if (event.action == MotionEvent.ACTION_OUTSIDE){
                    popupWindow.dismiss()
                    true
                }
                else {
                    // Returning false lets the popup handle touches inside it as usual.
                    false
                }
            }
            1 -> {
                val popupWindow = target as PopupWindow
                v.performClick()
                if (event.action == MotionEvent.ACTION_OUTSIDE){
                    popupWindow.dismiss()
                    true
                }
                else {
                    false
                }
            }
            else -> {
                val run  = target as () -> Any?
                if (v is TextView) {
                    var consumed = false
                    // Touches on the right padding area (the end drawable) trigger the callback
                    if (event.x >= (v.width - v.totalPaddingRight)) {
                        // Every event in the zone is consumed, but the callback runs only on
                        // ACTION_UP. With width 300 and totalPaddingRight 48, an x of 252 or more
                        // is in the zone; touches left of it return false, so the TextView handles
                        // them.
                        if (event.action == MotionEvent.ACTION_UP) run.invoke()
                        consumed = true
                    }
                    consumed
                } else {
                    false
                }
            }
        }
    }
}
