/*
 * Gives typed access to the style_counter_preview_item layout's TextView and CardView under a
 * FrameLayout root. The inflate overloads build the tree and pass its root to bind. bind resolves
 * both children by ID and throws an exception naming the first one not found.
 */
package com.gv.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import com.gv.notes.R;

/**
 * View binding for layout style_counter_preview_item.xml, as the build tools would generate it.
 */
public final class StyleCounterPreviewItemBinding {
    @NonNull
    public final FrameLayout root;

    /**
     * Holds the view with ID styleCounterText.
     */
    @NonNull
    public final TextView firstView;

    /**
     * Holds the CardView with ID styleCounterCard.
     */
    @NonNull
    public final CardView secondView;

    public StyleCounterPreviewItemBinding(@NonNull FrameLayout root, @NonNull TextView firstView, @NonNull CardView secondView) {
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
    }

    @NonNull
    public static StyleCounterPreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StyleCounterPreviewItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here, and the returned view is the
        // FrameLayout root; attaching with attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.style_counter_preview_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StyleCounterPreviewItemBinding bind(@NonNull View rootView) {
        int id;
        // The text is looked up before the card, and a null from either breaks out with id naming
        // that view, for example R.id.styleCounterCard if only the card is missing.
        missingId: {
            id = R.id.styleCounterText;
            TextView firstView = rootView.findViewById(id);
            if (firstView == null) {
                break missingId;
            }
            id = R.id.styleCounterCard;
            CardView secondView = rootView.findViewById(id);
            if (secondView == null) {
                break missingId;
            }
            // Requires a FrameLayout root; any other type throws ClassCastException.
            return new StyleCounterPreviewItemBinding((FrameLayout) rootView, firstView, secondView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
