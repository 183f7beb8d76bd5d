/*
 * Path segment holding four offsets relative to the current point. It compares and hashes them by
 * exact float values.
 */
package path.segments;

import util.Hashing;

public final class RelativeQuadTo extends PathSegment {
    public final float dx1, dy1, dx2, dy2;

    public RelativeQuadTo(float dx1, float dy1, float dx2, float dy2) {
        super(1, false, true);
        this.dx1 = dx1; this.dy1 = dy1; this.dx2 = dx2; this.dy2 = dy2;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RelativeQuadTo)) return false;
        RelativeQuadTo that = (RelativeQuadTo) o;
        // Float.compare makes NaN equal to NaN and tells 0f apart from -0f, unlike ==.
        return Float.compare(dx1, that.dx1) == 0 && Float.compare(dy1, that.dy1) == 0 && Float.compare(dx2, that.dx2) == 0 && Float.compare(dy2, that.dy2) == 0;
    }
    /**
     * Folds dx1, dy1 and dx2 in order through Hashing.hashWithFloat with multiplier 31, then adds
     * dy2's raw bits without multiplying.
     */
    @Override public int hashCode() { int r = Hashing.hashWithFloat(Hashing.hashWithFloat(Float.floatToIntBits(dx1) * 31, dy1, 31), dx2, 31); return Float.floatToIntBits(dy2) + r; }
    @Override public String toString() { return Hashing.appendFloatAndBuild(new StringBuilder("RelativeQuadTo(dx1=").append(dx1).append(", dy1=").append(dy1).append(", dx2=").append(dx2).append(", dy2="), dy2, ')'); }
}
