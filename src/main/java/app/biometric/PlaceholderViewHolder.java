/*
 * Wraps the given view in the F0_2 base class and declares view type constant 0.
 */
package app.biometric;

import android.view.View;

import androidx.recyclerview.widget.F0_2;

public final class PlaceholderViewHolder extends F0_2 {
    public static final int viewType = 0;

    public PlaceholderViewHolder(View view) {
        super(view);
    }
}
