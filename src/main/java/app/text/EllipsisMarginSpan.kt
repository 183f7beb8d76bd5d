/*
 * Leading-margin span that reserves no margin; when drawing the last layout line and that line is
 * ellipsized, it shifts the canvas right by the sum of two DateFormatter measurements. The
 * translate is not undone here, so it stays in effect for what the canvas draws afterwards.
 */
package app.text

import textlayout.AppGlobals
import textlayout.AppState
import textutil.DateFormatter
import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

class EllipsisMarginSpan : LeadingMarginSpan {

    override fun drawLeadingMargin(
        canvas: Canvas?, paint: Paint?,
        x: Int, direction: Int,
        top: Int, baseline: Int, bottom: Int,
        text: CharSequence?, start: Int, end: Int,
        first: Boolean, layout: Layout?
    ) {
        if (layout == null || paint == null) return

        // start is the offset of the line being drawn, so its line number tells whether this call
        // is for the final line.
        val line = layout.getLineForOffset(start)
        val isLast = line == layout.lineCount - 1

        if (isLast) {
            val appState: AppState = AppGlobals.state
            val ellipsisCount = layout.getEllipsisCount(line)
            if (ellipsisCount > 0) {
                val ellipsisStartX = DateFormatter.lineOffset(layout, line, paint)
                val ellipsisWidth = DateFormatter.ellipsisWidth(layout, line, paint)
                val totalWidth = ellipsisStartX + ellipsisWidth

                if (totalWidth != 0f) {
                    canvas!!.translate(totalWidth, 0f)
                }
            }
        }
    }

    /**
     * Zero keeps the text in place; only the canvas shift above moves drawing.
     */
    override fun getLeadingMargin(first: Boolean): Int = 0
}
