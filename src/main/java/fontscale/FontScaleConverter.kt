package fontscale

import androidx.compose.ui.unit.fontscaling.FontScaleConverter as ScaleConverter

/**
 * Converter to help with font sizing.  This stores a lookup table
 * which can convert between scaling-independent pixels (SP) and
 * density-independent pixels (DP).
 */
class FontScaleConverter(
    /**
     * SP values of the lookup table.
     */
    val fromSpValues: FloatArray,
    /**
     * DP values matching [fromSpValues].
     */
    val toDpValues: FloatArray
) : ScaleConverter {

    init {
        // Mismatched or empty tables throw IllegalArgumentException when the converter is built.
        require(fromSpValues.size == toDpValues.size && fromSpValues.isNotEmpty()) {
            "Array lengths must match and be nonzero"
        }
    }

    override fun convertDpToSp(dpValue: Float): Float {
        // The DP table is passed as the source and the SP table as the target. convertSpToDp passes
        // them the other way round.
        return lookupAndInterpolate(dpValue, toDpValues, fromSpValues)
    }

    override fun convertSpToDp(spValue: Float): Float {
        return lookupAndInterpolate(spValue, fromSpValues, toDpValues)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FontScaleConverter) {
            return false
        }
        // Arrays are compared by content, so two converters built from equal tables are equal.
        // hashCode follows the same rule.
        return fromSpValues.contentEquals(other.fromSpValues) && toDpValues.contentEquals(other.toDpValues)
    }

    override fun hashCode(): Int {
        return fromSpValues.contentHashCode() * 31 + toDpValues.contentHashCode()
    }

    override fun toString(): String {
        return "FontScaleConverter{fromSpValues=" + fromSpValues.contentToString() +
            ", toDpValues=" + toDpValues.contentToString() + "}"
    }

    private companion object {
        /**
         * Finds sourceValue's magnitude in the sorted sourceValues and maps it onto targetValues,
         * interpolating linearly between neighbours; past the last entry the last ratio is kept.
         */
        fun lookupAndInterpolate(sourceValue: Float, sourceValues: FloatArray, targetValues: FloatArray): Float {
            val sourceValuePositive = Math.abs(sourceValue)
            val sign = Math.signum(sourceValue)
            val index = java.util.Arrays.binarySearch(sourceValues, sourceValuePositive)
            if (index >= 0) {
                return sign * targetValues[index]
            }
            val lowerIndex = -(index + 1) - 1
            val startX: Float
            val endX: Float
            val startY: Float
            val endY: Float
            if (lowerIndex >= sourceValues.size - 1) {
                startX = sourceValues[sourceValues.size - 1]
                startY = targetValues[sourceValues.size - 1]
                if (startX == 0f) {
                    return 0f
                }
                return sourceValue * (startY / startX)
            } else if (lowerIndex == -1) {
                startX = 0f
                startY = 0f
                endX = sourceValues[0]
                endY = targetValues[0]
            } else {
                startX = sourceValues[lowerIndex]
                endX = sourceValues[lowerIndex + 1]
                startY = targetValues[lowerIndex]
                endY = targetValues[lowerIndex + 1]
            }
            val fraction = if (startX == endX) 0f else (sourceValuePositive - startX) / (endX - startX)
            return sign * (startY + (endY - startY) * Math.max(0f, Math.min(1f, fraction)))
        }
    }
}
