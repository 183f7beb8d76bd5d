/*
 * Binds the style_title_item layout: a FrameLayout root with one TextView for the section title.
 * Inflating ends in bind, which returns the pair or throws with the name of the missing id.
 */
package com.gv.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.gv.notes.R;

/**
 * View binding for layout style_title_item.xml, as the build tools would generate it.
 */
public final class StyleTitleItemBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final TextView txtTitle;

    public StyleTitleItemBinding(@NonNull FrameLayout root, @NonNull TextView txtTitle) {
        this.root = root;
        this.txtTitle = txtTitle;
    }

    @NonNull
    public static StyleTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StyleTitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only shapes the root's layout params here. Attaching it is left
        // to the flag check that follows.
        View root = inflater.inflate(R.layout.style_title_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StyleTitleItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.styleSectionTitle;
            TextView txtTitle = rootView.findViewById(id);
            if (txtTitle == null) {
                break missingId;
            }
            // The cast requires the layout's root element to be a FrameLayout; a different root
            // throws ClassCastException.
            return new StyleTitleItemBinding((FrameLayout) rootView, txtTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
