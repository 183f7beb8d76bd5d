/*
 * Holds one shared instance and two static defaults built once at class load: w.d_2.h(0, null, 7)
 * and a z.b_2.
 */
package app.motion;

public final class DefaultSpecs {
    public static final DefaultSpecs instance = new DefaultSpecs();
    public static final physics.H_2 defaultSpring = w.d_2.h(0.0f, null, 7);
    public static final z.b_2 defaultDensity = new z.b_2();
}
