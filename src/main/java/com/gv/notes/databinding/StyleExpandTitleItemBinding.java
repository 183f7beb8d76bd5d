/*
 * Gives typed access to the single title TextView of the style_expand_title_item layout under a
 * LinearLayout root. The inflate overloads build the tree and pass its root to bind, which looks
 * up tvTitle and throws an exception naming it if absent.
 */
package com.gv.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.gv.notes.R;

/**
 * View binding for layout style_expand_title_item.xml, as the build tools would generate it.
 */
public final class StyleExpandTitleItemBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView tvTitle;

    public StyleExpandTitleItemBinding(@NonNull LinearLayout root, @NonNull TextView tvTitle) {
        this.root = root;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static StyleExpandTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StyleExpandTitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the LinearLayout root itself, which bind
        // expects.
        View root = inflater.inflate(R.layout.style_expand_title_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StyleExpandTitleItemBinding bind(@NonNull View rootView) {
        int id;
        // With only one lookup, the error path can only ever name R.id.tvTitle.
        missingId: {
            id = R.id.tvTitle;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the layout root is not a LinearLayout.
            return new StyleExpandTitleItemBinding((LinearLayout) rootView, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
