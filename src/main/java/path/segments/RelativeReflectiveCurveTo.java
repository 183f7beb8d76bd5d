/*
 * Path segment storing four offsets relative to the current point. Equality compares all four
 * exactly, and hashing and text use the same fields in the same order.
 */
package path.segments;

import util.Hashing;

public final class RelativeReflectiveCurveTo extends PathSegment {
    public final float dx1, dy1, dx2, dy2;

    public RelativeReflectiveCurveTo(float dx1, float dy1, float dx2, float dy2) {
        super(2, true, false);
        this.dx1 = dx1;
        this.dy1 = dy1;
        this.dx2 = dx2;
        this.dy2 = dy2;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RelativeReflectiveCurveTo)) return false;
        RelativeReflectiveCurveTo that = (RelativeReflectiveCurveTo) o;
        // Float.compare is used instead of ==, so two NaN fields count as equal and 0f differs
        // from -0f, which keeps equals consistent with the bit-based hashCode.
        return Float.compare(dx1, that.dx1) == 0 &&
                Float.compare(dy1, that.dy1) == 0 &&
                Float.compare(dx2, that.dx2) == 0 &&
                Float.compare(dy2, that.dy2) == 0;
    }

    @Override public int hashCode() {
        // The first three fields are chained with multiplier 31 through Hashing.hashWithFloat;
        // dy2's bits are added last, unmultiplied.
        int result = Hashing.hashWithFloat(Hashing.hashWithFloat(Float.floatToIntBits(dx1) * 31, dy1, 31), dx2, 31);
        return Float.floatToIntBits(dy2) + result;
    }

    @Override public String toString() {
        // dy2 and the closing parenthesis are appended by the helper, which returns the finished
        // string.
        return Hashing.appendFloatAndBuild(new StringBuilder("RelativeReflectiveCurveTo(dx1=").append(dx1).append(", dy1=").append(dy1)
                .append(", dx2=").append(dx2).append(", dy2="), dy2, ')');
    }
}
