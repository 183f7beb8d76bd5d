package dimens

import android.util.TypedValue
import androidx.recyclerview.widget.RecyclerView

object DimensUtils {

    /**
     * dp in pixels for the display of the holder's view, rounded to the nearest pixel.
     */
    fun dpToPx(holder: RecyclerView.ViewHolder, dp: Float): Int =
        Math.round(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, holder.itemView.resources.displayMetrics
            )
        )

    fun dpToPx(holder: RecyclerView.ViewHolder, dp: Int): Int = dpToPx(holder, dp.toFloat())
}
