/*
 * Base for painters. draw caches the last alpha and color filter and calls the subclass hooks only
 * when they change. It also applies a transform around drawContent and undoes it afterwards.
 */
package app.painter

import S4.k0_2

import V0.k_2

import androidx.core.view.C_2

import g0.f_2

import h0.n_2

import j0.e_2

abstract class Painter {
    abstract fun applyAlpha(alpha: Float)
    abstract fun applyColorFilter(colorFilter: n_2?)
    abstract val intrinsicSize: Long

    abstract fun drawContent(drawScope: e_2)

    var owner: k0_2? = null
    var colorFilter: n_2? = null
    var alpha = 1.0f
    var layoutDirection: k_2 = k_2.Ltr

    fun draw(
        drawScope: e_2,
        translate: Long,
        alpha: Float,
        colorFilter: n_2?
    ) {
        // Because of this comparison, applyAlpha runs only on a change. A first call with alpha
        // 1.0 does not trigger it.
        if (this.alpha != alpha) {
            applyAlpha(alpha)
            this.alpha = alpha
        }
        if (this.colorFilter != colorFilter) {
            applyColorFilter(colorFilter)
            this.colorFilter = colorFilter
        }
        val layoutDirection: k_2 = drawScope.layoutDirection
        if (this.layoutDirection != layoutDirection) {
            this.layoutDirection = layoutDirection
        }
        val dx: Float = f_2.d(drawScope.e()) - f_2.d(translate)
        val dy: Float = f_2.b(drawScope.e()) - f_2.b(translate)
        (drawScope.L().d as C_2).t(0.0f, 0.0f, dx, dy)
        // drawContent is skipped when alpha is not positive, or when either f_2 value of translate
        // is not positive. The undoing call below still runs in that case.
        if (alpha > 0.0f) {
            try {
                if (f_2.d(translate) > 0.0f
                    && f_2.b(translate) > 0.0f
                ) {
                    drawContent(drawScope)
                }
            } catch (e: Throwable) {
                (drawScope.L().d as C_2).t(-0.0f, -0.0f, -dx, -dy)
                throw e
            }
        }
        (drawScope.L().d as C_2).t(-0.0f, -0.0f, -dx, -dy)
    }
}
