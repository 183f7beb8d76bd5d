/*
 * Holds the views of one inflated style_size_item layout: two image buttons, a NoteEditText for
 * the size value, a Group and a title TextView, all under a ConstraintLayout root. Both inflate
 * methods funnel into bind. bind looks the five views up in a fixed order and either returns a
 * complete binding or throws, so every field of a returned instance is non-null.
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
import com.gv.notes.main.ui.custom_views.NoteEditText;

/**
 * View binding for layout style_size_item.xml, as the build tools would generate it.
 */
public final class StyleSizeItemBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageButton butCounter3;

    @NonNull
    public final ImageButton butCounter4;

    @NonNull
    public final NoteEditText sizeInput;

    @NonNull
    public final Group sizeGroup;

    @NonNull
    public final TextView textView16;

    public StyleSizeItemBinding(@NonNull ConstraintLayout root, @NonNull ImageButton butCounter3, @NonNull ImageButton butCounter4, @NonNull NoteEditText sizeInput, @NonNull Group sizeGroup, @NonNull TextView textView16) {
        this.root = root;
        this.butCounter3 = butCounter3;
        this.butCounter4 = butCounter4;
        this.sizeInput = sizeInput;
        this.sizeGroup = sizeGroup;
        this.textView16 = textView16;
    }

    @NonNull
    public static StyleSizeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StyleSizeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With the one-argument inflate the parent is null, so the root's layout_ attributes get
        // no parent to build params from until the caller adds the view somewhere.
        View root = inflater.inflate(R.layout.style_size_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StyleSizeItemBinding bind(@NonNull View rootView) {
        int id;
        // findViewById searches rootView itself as well as its descendants. The labeled block lets
        // any failed lookup jump straight to the shared error path below.
        missingId: {
            id = R.id.paddingIncrease;
            ImageButton butCounter3 = rootView.findViewById(id);
            if (butCounter3 == null) {
                break missingId;
            }
            id = R.id.styleSizePlus;
            ImageButton butCounter4 = rootView.findViewById(id);
            if (butCounter4 == null) {
                break missingId;
            }
            id = R.id.styleSizeInput;
            NoteEditText sizeInput = rootView.findViewById(id);
            if (sizeInput == null) {
                break missingId;
            }
            id = R.id.styleSizeGroup;
            Group sizeGroup = rootView.findViewById(id);
            if (sizeGroup == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView textView16 = rootView.findViewById(id);
            if (textView16 == null) {
                break missingId;
            }
            // Constructor arguments follow the field order, not the lookup order, so a new view
            // must be placed by position in both.
            return new StyleSizeItemBinding((ConstraintLayout) rootView, butCounter3, butCounter4, sizeInput, sizeGroup, textView16);
        }
        // The id left from the failed step becomes its resource name, so the exception shows which
        // view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
