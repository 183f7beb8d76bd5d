package app.motion;

public final class BoundsSpring implements z.d_2 {
    public final w.a0_2 spring = w.d_2.i(125, 2, new w.t_2(0.25f, 0.1f, 0.25f));

    @Override
    public final float a(float offset, float size, float containerSize) {
        // Equals |size| apart from float rounding, since the offset cancels; size 80 gives 80.
        float fAbs = Math.abs(size + offset - offset);
        // The 0.0f term makes leading always 30% of the container, so 300 gives 90.
        float leading = 0.3f * containerSize - 0.0f * fAbs;
        // Fits in the container but would overflow past the leading space: align to the trailing edge
        return offset - (fAbs <= containerSize && containerSize - leading < fAbs ? containerSize - fAbs : leading);
    }

    @Override
    public final w.k_2 b() {
        return this.spring;
    }
}
