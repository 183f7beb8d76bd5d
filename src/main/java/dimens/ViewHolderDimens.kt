package dimens

import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

/**
 * dp to pixels on the display of the holder's item view, rounded to the nearest pixel.
 */
fun dpToPx(holder: RecyclerView.ViewHolder, dp: Float): Int =
    (dp * holder.itemView.resources.displayMetrics.density).roundToInt()

/**
 * A size given in whole dp, in pixels for the holder's item view.
 */
fun sizeToPx(holder: RecyclerView.ViewHolder, size: Int): Int = dpToPx(holder, size.toFloat())
