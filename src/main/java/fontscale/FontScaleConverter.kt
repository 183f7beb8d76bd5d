package fontscale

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

    override fun convertToSp(dpValue: Float): Float {
        // The DP table is passed as the source and the SP table as the target. convertToDp passes
        // them the other way round.
        return B1.a_2.h(dpValue, toDpValues, fromSpValues)
    }

    override fun convertToDp(spValue: Float): Float {
        return B1.a_2.h(spValue, fromSpValues, toDpValues)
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
}
