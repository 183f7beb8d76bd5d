package dimens

import android.content.Context
import kotlin.math.roundToInt

/**
 * Density-independent pixels to pixels on this context's display, rounded to the nearest pixel.
 */
fun Context.DpsToPxs(dps: Int): Int = (dps * resources.displayMetrics.density).roundToInt()
