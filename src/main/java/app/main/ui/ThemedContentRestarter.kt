/*
 * Recomposition lambda that calls DimensUtils.ThemedContent again with the stored flag, content
 * and composer, ignores its Int argument and passes d_2.V(changed or 1).
 */
package app.main.ui

import O.d_2
import O.q_2
import W.a_2
import app.theme.DimensUtils

internal class ThemedContentRestarter(
    private val flag: Boolean,
    private val content: a_2,
    private val changed: Int
) : Function2<q_2, Int, Unit> {
    override fun invoke(composer: q_2, ignored: Int) {
        val force = d_2.V(changed or 1)
        DimensUtils.ThemedContent(flag, content, composer, force)
    }
}
