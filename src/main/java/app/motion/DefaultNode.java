/*
 * A node whose i() always returns the single shared z.a_2 instance DEFAULT.
 */
package app.motion;

public final class DefaultNode extends a0.n_2 implements z0.q0_2 {
    public boolean flag;

    public static final z.a_2 DEFAULT = new z.a_2();

    @Override
    public final Object i() {
        return DEFAULT;
    }
}
