package app.motion;

public final class BoundsSpring implements androidx.compose.foundation.gestures.BringIntoViewSpec {
    // 125 ms with no delay (the build's 2 is tween's default-argument mask); the easing's last
    // control value, 1, was folded into the build's easing class.
    public final androidx.compose.animation.core.TweenSpec<Float> spring = androidx.compose.animation.core.AnimationSpecKt.tween(125, 0, new androidx.compose.animation.core.CubicBezierEasing(0.25f, 0.1f, 0.25f, 1.0f));

    @Override
    public final float calculateScrollDistance(float offset, float size, float containerSize) {
        // Equals |size| apart from float rounding, since the offset cancels; size 80 gives 80.
        float fAbs = Math.abs(size + offset - offset);
        // The 0.0f term makes leading always 30% of the container, so 300 gives 90.
        float leading = 0.3f * containerSize - 0.0f * fAbs;
        // Fits in the container but would overflow past the leading space: align to the trailing edge
        return offset - (fAbs <= containerSize && containerSize - leading < fAbs ? containerSize - fAbs : leading);
    }

    @Override
    public final androidx.compose.animation.core.AnimationSpec<Float> getScrollAnimationSpec() {
        return this.spring;
    }
}
