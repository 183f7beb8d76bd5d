/*
 * A V0.b_2 whose density and F value are both fixed at 1, so A, B and J return their input
 * unchanged as a float; for example A(3) gives 3.0 and J(2.5) gives 2.5. The remaining conversions
 * (T, toDpSize, a0, e0, l, n) delegate to V1.a_2 helpers and pass in this instance.
 */
package app.motion;

public final class UnitDensity implements V0.b_2 {
    @Override
    public final float A(int i) {
        return i / 1.0f;
    }

    @Override
    public final float B(float f) {
        return f / 1.0f;
    }

    @Override
    public final float F() {
        return 1.0f;
    }

    @Override
    public final float J(float f) {
        return f * 1.0f;
    }

    @Override
    public final int T(float f) {
        int pixels;
        pixels = V1.a_2.b(this, f);
        return pixels;
    }

    public final long toDpSize(float f) {
        long size;
        size = V1.a_2.h(this, f);
        return size;
    }

    @Override
    public final long a0(long j) {
        long converted;
        converted = V1.a_2.g(j, this);
        return converted;
    }

    @Override
    public final float e0(long j) {
        float converted;
        converted = V1.a_2.f(j, this);
        return converted;
    }

    @Override
    public final float getDensity() {
        return 1.0f;
    }

    @Override
    public final long l(long j) {
        long converted;
        converted = V1.a_2.e(j, this);
        return converted;
    }

    @Override
    public final float n(long j) {
        float converted;
        converted = V1.a_2.d(j, this);
        return converted;
    }

    @Override
    public final long v(float f) {
        // Divides by the density first through B, which is the identity here, and then converts
        // with toDpSize; for example 3.5 is still 3.5 when it reaches V1.a_2.h.
        return toDpSize(B(f));
    }
}
