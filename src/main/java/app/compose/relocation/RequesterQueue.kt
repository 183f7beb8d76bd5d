/*
 * Collects nodes in a Q.d_2 sized for 16 at first; runRequests passes each one, in index order, to
 * E_2.P with the container rect.
 */
package app.compose.relocation

import androidx.compose.ui.geometry.Rect
import s2.E_2

class RequesterQueue {
    val requests = Q.d_2<BringIntoViewNode>(arrayOfNulls<BringIntoViewNode>(16))

    suspend fun runRequests(containerRect: Rect) {
        if (requests.f > 0) {
            val arr = requests.c
            for (i in 0 until requests.f) {
                E_2.P(arr[i] as BringIntoViewNode, containerRect)
            }
        }
    }
}
