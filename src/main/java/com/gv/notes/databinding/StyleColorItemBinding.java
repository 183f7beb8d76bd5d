/*
 * Gives typed access to the style_color_item layout's ImageButton and TextView under a
 * ConstraintLayout root. The inflate overloads create the tree and pass its root to bind. bind
 * looks up both children by ID and throws an exception naming the first that is missing.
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
import com.gv.notes.R;

/**
 * View binding for layout style_color_item.xml, as the build tools would generate it.
 */
public final class StyleColorItemBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Holds the view with ID styleColorButton.
     */
    @NonNull
    public final ImageButton firstView;

    /**
     * Holds the view with ID tvTitle.
     */
    @NonNull
    public final TextView secondView;

    public StyleColorItemBinding(@NonNull ConstraintLayout root, @NonNull ImageButton firstView, @NonNull TextView secondView) {
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @NonNull
    public static StyleColorItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StyleColorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the inflater return the layout root, which bind needs, instead
        // of the parent.
        View root = inflater.inflate(R.layout.style_color_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StyleColorItemBinding bind(@NonNull View rootView) {
        int id;
        // The button is looked up before the title, so if both are missing the error names
        // R.id.styleColorButton.
        missingId: {
            id = R.id.styleColorButton;
            ImageButton firstView = rootView.findViewById(id);
            if (firstView == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView secondView = rootView.findViewById(id);
            if (secondView == null) {
                break missingId;
            }
            // A root other than a ConstraintLayout fails here with ClassCastException.
            return new StyleColorItemBinding((ConstraintLayout) rootView, firstView, secondView);
        }
        // getResourceName turns the failed ID into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
