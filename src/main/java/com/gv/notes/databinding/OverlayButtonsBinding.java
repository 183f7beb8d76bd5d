package com.gv.notes.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gv.notes.R;

/** Binding of overlay_buttons, the two-button bar included in the list screens. */
public final class OverlayButtonsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageButton primaryButton;
    @NonNull
    public final ImageButton secondaryButton;

    private OverlayButtonsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton primaryButton,
            @NonNull ImageButton secondaryButton) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OverlayButtonsBinding bind(@NonNull View rootView) {
        int id = R.id.primaryButton;
        ImageButton primaryButton = ViewBindings.findChildViewById(rootView, id);
        if (primaryButton != null) {
            id = R.id.secondaryButton;
            ImageButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton != null) {
                return new OverlayButtonsBinding((LinearLayout) rootView, primaryButton, secondaryButton);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
