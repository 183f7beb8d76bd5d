/*
 * Two shared instances created once at class load: an O.A_2 and a BoundsSpring.
 */
package app.motion;

public abstract class SpringDefaults {
    public static final O.A_2 instance = new O.A_2();
    public static final BoundsSpring bouncySpring = new BoundsSpring();
}
