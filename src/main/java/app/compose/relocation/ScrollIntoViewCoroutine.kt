/*
 * Only when owner.B_3 and owner.c.B_3 both hold, it takes the a_2 found by z0.f_2.i, or else wraps
 * owner in a j_2. It then calls U with z0.f_2.r's value and block.
 */
package app.compose.relocation

import A0.t1_2
import C.a_2
import C.i_2
import C.j_2

class ScrollIntoViewCoroutine(
    val owner: i_2,
    val block: t1_2
) {
    suspend operator fun invoke() {
        if (owner.B_3) {
            val scrollable = if (owner.c.B_3) {
                z0.f_2.i(owner, i_2.E) as a_2?
                    ?: j_2(owner)
            } else null

            if (scrollable != null) {
                val parentCoordinates = z0.f_2.r(owner)
                scrollable.U(parentCoordinates, block)
            }
        }
    }
}
