/*
 * Keeps this node listed in its RequesterQueue: m0 removes and then re-adds it so it appears only
 * once, and n0 removes it.
 */
package app.compose.relocation

class BringIntoViewNode : a0.n_2() {
    var requester: RequesterQueue? = null

    final override fun j0(): Boolean {
        return false
    }

    final override fun m0() {
        val queue = requester
        queue?.apply {
            requests.m(this@BringIntoViewNode)
            requests.b(this@BringIntoViewNode)
        }
        requester = queue
    }

    final override fun n0() {
        requester?.requests?.m(this)
    }
}
