/*
 * Path segment holding a two-value relative offset, compared and hashed by exact float bit
 * patterns.
 */
package path.segments;

import util.Hashing;

public final class RelativeReflectiveQuadTo extends PathSegment {
    public final float dx, dy;

    public RelativeReflectiveQuadTo(float dx, float dy) {
        super(1, false, true);
        this.dx = dx; this.dy = dy;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RelativeReflectiveQuadTo)) return false;
        RelativeReflectiveQuadTo that = (RelativeReflectiveQuadTo) o;
        // Float.compare treats NaN as equal to NaN and 0f as different from -0f.
        return Float.compare(dx, that.dx) == 0 && Float.compare(dy, that.dy) == 0;
    }

    @Override public int hashCode() {
        // Standard 31-based hash over the raw bits: dx = 0f and dy = 1f give 0 * 31 + 0x3F800000 =
        // 0x3F800000.
        int result = Float.floatToIntBits(dx);
        result = 31 * result + Float.floatToIntBits(dy);
        return result;
    }

    @Override public String toString() {
        return Hashing.appendFloatAndBuild(new StringBuilder("RelativeReflectiveQuadTo(dx=").append(dx).append(", dy="), dy, ')');
    }
}
