package app.dragdrop

import androidx.core.view.C_2
import checks.SetUtils
import events.DragStartEvent
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import app.motion.Y_2
import z0.p0_2

/**
 * Modes 0 and 1 return traversal directives. Any other mode returns a Boolean, and true means keep
 * searching.
 */
internal class DragTargetVisitor(val anyVisited: Ref.BooleanRef, val mode: Int) : Lambda<Any>(1), (Any?) -> Any {

    // the event and the node are accepted but not kept
    constructor(event: C_2, node: DragAndDropNode, anyVisited: Ref.BooleanRef) : this(anyVisited, 0)

    override fun invoke(target: Any?): Any {
        return when (mode) {
            // prepares every attached drag target at the start of a session
            0 -> {
                val node = target as DragAndDropNode
                // Nodes with B_3 false are skipped along with their whole subtree.
                if (!node.B_3) {
                    p0_2.SkipSubtreeAndContinueTraversal
                } else {
                    if (node.nestedChild != null) {
                        SetUtils.fail("DragAndDropTarget self reference must be null at the start of a drag and drop session")
                    }
                    node.nestedChild = null
                    anyVisited.element = anyVisited.element
                    p0_2.ContinueTraversal
                }
            }
            // stops at the first consumed event
            1 -> {
                if ((target as DragStartEvent).consumed) {
                    // A consumed event clears the flag and stops the traversal, so later targets
                    // are not visited.
                    anyVisited.element = false
                    p0_2.CancelTraversal
                } else {
                    p0_2.ContinueTraversal
                }
            }
            // records whether a scrollable container was found and keeps searching until then
            else -> {
                // Once the flag is true it stays true. The result is inverted, so the search stops
                // at the first hit.
                val visited = if (!anyVisited.element) {
                    (target as Y_2).C
                } else {
                    true
                }
                anyVisited.element = visited
                !visited
            }
        }
    }
}
