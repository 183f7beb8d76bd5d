/*
 * Watches touches without consuming them and cancels drags that begin across the list's only
 * scroll axis. Registered as both an item touch listener and a scroll listener, it records a
 * pointer's start and its offset while the list is not dragging. When the scroll state goes from
 * idle to dragging, it compares that offset against the axes the layout manager can scroll. The
 * intercept call never claims the gesture, so the list and its children still receive every event.
 */
package app.notes.recycler

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class RecyclerTouchTracker : RecyclerView.OnScrollListener(), RecyclerView.OnItemTouchListener {

    /**
     * It mirrors the list's scroll state and starts at 0, which is SCROLL_STATE_IDLE.
     */
    var scrollState = 0
    var startX = 0
    var startY = 0
    var deltaX = 0
    var deltaY = 0
    var pointerId = 0

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                pointerId = e.getPointerId(0)
                // Adding 0.5 before truncating rounds to the nearest pixel for non-negative
                // coordinates: 10.6 becomes 11.1 and then 11.
                startX = (e.x + 0.5f).toInt()
                startY = (e.y + 0.5f).toInt()
            }
            
            MotionEvent.ACTION_MOVE -> {
                val index = e.findPointerIndex(pointerId)
                // The deltas stop changing once dragging starts, so the check at drag start sees
                // the offset measured before the drag began.
                if (index >= 0 && scrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
                    deltaX = (e.getX(index) + 0.5f).toInt() - startX
                    deltaY = (e.getY(index) + 0.5f).toInt() - startY
                }
            }
            
            // A newly pressed pointer becomes the tracked one, and its position restarts the
            // origin.
            MotionEvent.ACTION_POINTER_DOWN -> {
                val index = e.actionIndex
                pointerId = e.getPointerId(index)
                startX = (e.getX(index) + 0.5f).toInt()
                startY = (e.getY(index) + 0.5f).toInt()
            }
            
            else -> return false
        }
        return false
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val previousState = scrollState
        scrollState = newState
        // Only a drag that starts from rest is checked. Going from settling to dragging is left
        // alone.
        if (previousState == RecyclerView.SCROLL_STATE_IDLE) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                val layoutManager = recyclerView.layoutManager
                if (layoutManager != null) {
                    val canH = layoutManager.canScrollHorizontally()
                    val canV = layoutManager.canScrollVertically()
                    // Stop a drag that starts mostly across the only scrollable axis.
                    if (canH != canV && (canH && abs(deltaY) > abs(deltaX) || canV && abs(deltaX) > abs(deltaY))) {
                        recyclerView.stopScroll()
                    }
                }
            }
        }
    }
}
