/*
 * An a0.p_2 whose p() is fixed at 1 and whose key is a0.b_2.D. B, u and v delegate to s4.z_2
 * helpers with this element. x hands the given value and this element to the function.
 */
package app.motion;

public final class UnitScaleModifier implements a0.p_2 {
    @Override
    public final v4.i_2 B(v4.i_2 context) {
        return s4.z_2.t(this, context);
    }

    @Override
    public final v4.h_2 getKey() {
        return a0.b_2.D;
    }

    @Override
    public final float p() {
        return 1.0f;
    }

    @Override
    public final v4.i_2 u(v4.h_2 key) {
        return s4.z_2.q(this, key);
    }

    @Override
    public final v4.g_2 v(v4.h_2 key) {
        return s4.z_2.j(this, key);
    }

    @Override
    public final Object x(Object obj, E4.e_2 e) {
        return e.invoke(obj, this);
    }
}
