/*
 * Wraps one style_two_colors_item layout: a ConstraintLayout root with a Group, two color image
 * buttons and a title TextView. Inflation always ends in bind. bind checks the four views in turn
 * and throws for the first one it cannot find, so a returned binding never holds a null view.
 */
package com.gv.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import com.gv.notes.R;

/**
 * View binding for layout style_two_colors_item.xml, as the build tools would generate it.
 */
public final class StyleTwoColorsItemBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Group colorGroup;

    @NonNull
    public final ImageButton butColor1;

    @NonNull
    public final ImageButton butColor0;

    @NonNull
    public final TextView txtTitle;

    public StyleTwoColorsItemBinding(@NonNull ConstraintLayout root, @NonNull Group colorGroup, @NonNull ImageButton butColor1, @NonNull ImageButton butColor0, @NonNull TextView txtTitle) {
        this.root = root;
        this.colorGroup = colorGroup;
        this.butColor1 = butColor1;
        this.butColor0 = butColor0;
        this.txtTitle = txtTitle;
    }

    @NonNull
    public static StyleTwoColorsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StyleTwoColorsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so attachToParent alone decides whether the view is added to
        // parent, and true needs a non-null parent.
        View root = inflater.inflate(R.layout.style_two_colors_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StyleTwoColorsItemBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before every lookup so that, after a break, it still holds the id that
        // failed.
        missingId: {
            id = R.id.styleColorGroup;
            Group colorGroup = rootView.findViewById(id);
            if (colorGroup == null) {
                break missingId;
            }
            id = R.id.styleDayColorButton;
            ImageButton butColor1 = rootView.findViewById(id);
            if (butColor1 == null) {
                break missingId;
            }
            id = R.id.styleNightColorButton;
            ImageButton butColor0 = rootView.findViewById(id);
            if (butColor0 == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView txtTitle = rootView.findViewById(id);
            if (txtTitle == null) {
                break missingId;
            }
            // The field butColor1 receives the view found under styleDayColorButton and butColor0
            // the one under styleNightColorButton, in that argument order.
            return new StyleTwoColorsItemBinding((ConstraintLayout) rootView, colorGroup, butColor1, butColor0, txtTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
