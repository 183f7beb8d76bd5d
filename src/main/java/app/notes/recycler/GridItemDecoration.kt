/*
 * Provides list spacing and an overlay drawing through a single ItemDecoration whose mode is fixed
 * by the constructor used. Spacing reads the item's span index from its layout params, so the tag
 * has to match the layout manager in use. The drawing mode draws the band with whatever bounds it
 * already has, because nothing here sets them.
 */
package app.notes.recycler

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * In mode 0, a tag string selects the item spacing. In mode 1, the selection band drawable is drawn
 * over the list. Each override keeps the default behaviour in the other mode.
 */
class GridItemDecoration private constructor(var mode: Int, val source: Any) : RecyclerView.ItemDecoration() {

    constructor(band: Drawable) : this(1, band)

    constructor(type: String) : this(0, type)

    /**
     * With no argument, it uses the staggered-grid spacing of the main note list.
     */
    constructor() : this("main_grid")

    override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (mode == 0) {
            super.getItemOffsets(rect, view, parent, state)
            // Every tag in mode 0 gets a bottom gap of 25, including tags that have no column
            // rule.
            rect.bottom = 25
            val tag = source as String
            if (tag == "main_grid") {
                // This cast requires a StaggeredGridLayoutManager, and a different layout manager
                // throws ClassCastException.
                val params = view.layoutParams as StaggeredGridLayoutManager.LayoutParams
                val columnIndex = params.spanIndex
                // Even spans get 12 on the right and odd spans get 12 on the left. In a two-column
                // grid, span 0 gets right 12 and span 1 gets left 12, so the columns sit 24 apart
                // with no outer margin.
                if (columnIndex % 2 == 0) {
                    rect.right = 12
                    return
                } else {
                    rect.left = 12
                    return
                }
            }
            if (tag == "folders") {
                // The folders tag expects a GridLayoutManager, but the even and odd split is the
                // same.
                val params = view.layoutParams as GridLayoutManager.LayoutParams
                if (params.spanIndex % 2 == 0) {
                    rect.right = 12
                    return
                } else {
                    rect.left = 12
                    return
                }
            }
            // Any other tag keeps the default offsets plus the bottom gap only.
            return
        }

        super.getItemOffsets(rect, view, parent, state)
    }

    override fun onDrawOver(canvas: Canvas, view: RecyclerView, state: RecyclerView.State) {
        if (mode == 1) {
            val band = source as Drawable
            // The band's bounds must already have been set by its owner, or it draws nothing
            // useful.
            band.draw(canvas)
            return
        }

        super.onDrawOver(canvas, view, state)
    }
}
