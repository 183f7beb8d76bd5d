/*
 * Replacement span that draws nothing and takes a width equal to the paint's text size rounded up.
 * getSize must run first: it marks the span laid out, stores the font metrics and height, and
 * raises the line's ascent to at least that height.
 */
package app.text

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Paint.FontMetricsInt
import android.text.style.ReplacementSpan
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

class PlaceholderSpan : ReplacementSpan() {

    lateinit var fontMetrics: FontMetricsInt
    var laidOut = false
    private var height = 0

    var ascent = 0
        get() = if (laidOut) field else throw IllegalStateException("PlaceholderSpan is not laid out yet.")

    fun getHeight(): Int {
        return if (laidOut) height else throw IllegalStateException("PlaceholderSpan is not laid out yet.")
    }

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: FontMetricsInt?): Int {
        // Set first so the guarded ascent getter in the return works; it stays true even if the
        // metrics check throws.
        laidOut = true

        height = paint.textSize.let { textSize ->
            fontMetrics = paint.fontMetricsInt

            if (fontMetrics.descent <= fontMetrics.ascent)
                throw IllegalArgumentException("Invalid fontMetrics: line height can not be negative.")

            val f: Float = textSize
            ascent = ceil(f).toInt()
            ceil(f).toInt()
        }

        if (fm != null) {
            fm.ascent = fontMetrics.ascent
            fm.descent = fontMetrics.descent
            fm.leading = fontMetrics.leading

            // For textSize 14.2, height is 15, so a font ascent of -13 becomes -15 and top is at
            // most -15; the width returned is also 15.
            if (fm.ascent > -height) fm.ascent = -height
            fm.top = min(fontMetrics.top, fm.ascent)
            fm.bottom = max(fontMetrics.bottom, fm.descent)
        }

        return ascent
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
    }
}
