/*
 * Forwards drag-and-drop callbacks from a node to two child targets: a nested child, and the
 * current child under the pointer. dragMoved drives the routing. It keeps or replaces the current
 * child by hit-testing the event position. It then sends enter, move and exit calls to the right
 * children and stores its choice for the next call. n0 clears both references.
 */
package app.dragdrop

import a0.n_2
import android.view.DragEvent
import androidx.core.view.C_2
import app.flow.DragTargetSearch
import geometry.DimensUtils
import kotlin.jvm.internal.Ref
import z0.f_2
import z0.l_2
import z0.q0_2

internal class DragAndDropNode : n_2(), q0_2, l_2 {
    var nestedChild: DragAndDropNode? = null
    var currentChild: DragAndDropNode? = null
    override fun i(): Any = DragTargetKey

    override fun n0() {
        nestedChild = null
        currentChild = null
    }
    fun containsPoint(event: C_2): Boolean {
        return currentChild?.containsPoint(event) ?:nestedChild?.containsPoint(event)?:false
    }
    fun dragEntered(event: C_2) {
        nestedChild?.dragEntered(event) ?:currentChild?.dragEntered(event)
    }

    /**
     * Both children are told of the exit, but only currentChild is dropped; nestedChild stays
     * until n0.
     */
    fun dragExited(event: C_2) {
        nestedChild?.dragExited(event)
        currentChild?.dragExited(event)
        currentChild = null
    }

    fun dragMoved(event: C_2) {

        // find child that contain the dragEvent
        val previousChild = currentChild
        // The previous child is kept while the event's DragEvent x and y fall inside it, so a
        // descendant search runs only when the pointer leaves it or no child was set.
        val currentChild =
            /* keep the previous child while the drag event is still inside it */
            previousChild?.let{
                with((event.d as DragEvent)){
                    if (DimensUtils.contains(it, DimensUtils.offset(this.x, this.y))) it else null
                } }?:
            /* otherwise search the descendants */
            findChild(event)
        // A newly hit child is entered and moved before the old target exits. For example, moving
        // from child A into child B enters and moves B, then exits A. An unchanged child only gets
        // dragMoved, and with no child the nested child takes the move.
        if (currentChild != null && previousChild == null) {
            currentChild.dragEntered(event)
            currentChild.dragMoved(event)
            nestedChild?.dragExited(event)
        } else if (currentChild == null && previousChild != null) {
            nestedChild?.run{
                dragEntered(event)
                dragMoved(event)
            }
            previousChild.dragExited(event)
        } else if (currentChild != previousChild) {
            currentChild?.dragEntered(event)
            currentChild?.dragMoved(event)
            previousChild?.dragExited(event)
        } else if (currentChild != null) {
            currentChild.dragMoved(event)
        } else {
            nestedChild?.dragMoved(event)
        }
        this.currentChild = currentChild
    }

    private fun findChild(event: C_2) =
        if (c.B_3) run {
            val found = Ref.ObjectRef<q0_2?>()
            f_2.x(this, DragTargetSearch(found,13,this,event))
            found.element as DragAndDropNode?
        } else null


    fun dragEnded(event: C_2) {
        nestedChild?.dragEnded(event) ?:currentChild?.dragEnded(event)
    }

}
