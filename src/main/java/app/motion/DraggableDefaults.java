/*
 * Builds a draggable modifier by chaining a DraggableElement onto the given modifier with i. The
 * defaults mask decides whether the interaction source and reverse flag keep the caller's values.
 * Two shared T1.s_2 values are created once at class load.
 */
package app.motion;

import androidx.compose.foundation.gestures.DraggableElement;

public abstract class DraggableDefaults {
    public static final T1.s_2 dragSpring = new T1.s_2(3, null, 1);
    public static final T1.s_2 flingSpring = new T1.s_2(3, null, 2);

    // Bit 8 of the mask drops the interaction source, bit 0x80 the reverse flag
    public static a0.o_2 draggable(a0.o_2 modifier, B2.c_2 state, app.motion.T_2 orientation, boolean enabled, A.k_2 interactionSource, boolean startImmediately, E4.f_2 onStop, boolean reverseDirection, int defaultsMask) {
        A.k_2 source = (defaultsMask & 8) != 0 ? null : interactionSource;
        boolean reverse = (defaultsMask & 128) != 0 ? false : reverseDirection;
        // The element always gets dragSpring in its sixth slot. The mask can only clear the source
        // and the reverse flag, never set them.
        return modifier.i(new DraggableElement(state, orientation, enabled, source, startImmediately, dragSpring, onStop, reverse));
    }
}
