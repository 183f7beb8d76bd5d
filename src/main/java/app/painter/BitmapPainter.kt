/*
 * Draws a whole bitmap image as a Painter. Painter.draw stores the alpha and color filter through
 * applyAlpha and applyColorFilter. drawContent then passes them to the drawing call, together with
 * the fixed source offset, source size and filter quality. equals and hashCode use only the image,
 * offset, size and filter quality, so painters that differ only in alpha or filter compare equal.
 */
package app.painter

import V0.h_2
import V0.j_2
import g0.f_2
import h0.M_2
import h0.i_2
import h0.n_2
import j0.d_2
import j0.e_2
import r0.c_2

class BitmapPainter(
    val image: i_2
) : Painter() {

    /**
     * This is always zero, so both of its packed halves read as 0 in the init check.
     */
    val srcOffset: Long = 0L

    /**
     * The size of the source rectangle: the bounds of the [image].
     */
    val srcSize: Long = c_2.F(image.a.width, image.a.height)
    /**
     * This is fixed at 1, which toString reports as Low.
     */
    val filterQuality: Int = 1

    var imageAlpha: Float = 1f
    var imageColorFilter: n_2? = null

    override val intrinsicSize: Long
        get() = c_2.w0(intSize)

    override fun applyAlpha(alpha: Float) {
        this.imageAlpha = alpha
    }

    override fun applyColorFilter(colorFilter: n_2?) {
        this.imageColorFilter = colorFilter
    }

    val intSize: Long

    /**
     * The init block runs after srcOffset and srcSize are set, because both are declared above it.
     * A negative half, or a size larger than the image, makes require throw
     * IllegalArgumentException.
     */
    init {
        // Offset and size are packed: the high 32 bits hold x / width, the low 32 bits y / height.
        require(
            (srcOffset shr 32).toInt() >= 0 &&
                    (srcOffset and 0xffffffffL).toInt() >= 0 &&
                    (srcSize shr 32).toInt() >= 0 &&
                    (srcSize and 0xffffffffL).toInt() >= 0 &&
                    (srcSize shr 32).toInt() <= image.a.width &&
                    (srcSize and 0xffffffffL).toInt() <= image.a.height
        )
        intSize = srcSize
    }

    override fun drawContent(drawScope: e_2) {

        // The destination size is rebuilt on every draw from the rounded values read from
        // drawScope.e(), so it follows any change between draws.
        val dstSize = c_2.F(
            Math.round(f_2.d(drawScope.e())),
            Math.round(f_2.b(drawScope.e()))
        )
        d_2.c(
            drawScope,
            image,
            srcOffset,
            srcSize,
            dstSize,
            imageAlpha,
            imageColorFilter,
            filterQuality,
            328
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapPainter) return false

        if (image != other.image) return false
        if (!h_2.a(srcOffset, other.srcOffset)) return false
        if (!j_2.a(srcSize, other.srcSize)) return false
        if (!M_2.q(filterQuality, other.filterQuality)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + srcOffset.hashCode()
        result = 31 * result + srcSize.hashCode()
        result = 31 * result + filterQuality.hashCode()
        return result
    }

    override fun toString(): String {
        val filterQuality = when {
            M_2.q(this.filterQuality, 0) -> "None"
            M_2.q(this.filterQuality, 1) -> "Low"
            M_2.q(this.filterQuality, 2) -> "Medium"
            M_2.q(this.filterQuality, 3) -> "High"
            else -> "Unknown"
        }
        return "BitmapPainter(image=$image, srcOffset=${h_2.f(srcOffset)}, srcSize=${j_2.d(srcSize)}," +
                " filterQuality=$filterQuality)"
    }
}
