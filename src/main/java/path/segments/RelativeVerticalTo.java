/*
 * Path segment holding a single relative offset dy, with equality, hashing and text built from
 * that value alone.
 */
package path.segments;

import util.Hashing;

public final class RelativeVerticalTo extends PathSegment {

    public final float dy;

    public RelativeVerticalTo(float dy) {
        super(3, false, false);
        this.dy = dy;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RelativeVerticalTo)) return false;
        RelativeVerticalTo that = (RelativeVerticalTo) o;
        return Float.compare(dy, that.dy) == 0;
    }

    @Override public int hashCode() {
        // 0f and -0f have different bits and so different hashes, matching equals, which tells
        // them apart through Float.compare.
        return Float.floatToIntBits(dy);
    }

    @Override public String toString() {
        return Hashing.appendFloatAndBuild(new StringBuilder("RelativeVerticalTo(dy="), dy, ')');
    }
}
