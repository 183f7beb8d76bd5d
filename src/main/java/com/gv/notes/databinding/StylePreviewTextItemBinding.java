/*
 * Wraps one inflated style_preview_text_item layout by holding its ConstraintLayout root, a Group,
 * a NoteEditText and a TextView, each found by id. Callers either inflate the layout through one
 * of the inflate overloads, which both end in bind, or hand an already inflated view straight to
 * bind. bind never returns a partly filled binding: it throws, naming the first id it could not
 * find.
 */
package com.gv.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import com.gv.notes.R;
import com.gv.notes.main.ui.custom_views.NoteEditText;

/**
 * View binding for layout style_preview_text_item.xml, as the build tools would generate it.
 */
public final class StylePreviewTextItemBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Group previewTextGroup;

    @NonNull
    public final NoteEditText previewInput;

    @NonNull
    public final TextView textView16;

    public StylePreviewTextItemBinding(@NonNull ConstraintLayout root, @NonNull Group previewTextGroup, @NonNull NoteEditText previewInput, @NonNull TextView textView16) {
        this.root = root;
        this.previewTextGroup = previewTextGroup;
        this.previewInput = previewInput;
        this.textView16 = textView16;
    }

    @NonNull
    public static StylePreviewTextItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StylePreviewTextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching the view itself, but a non-null parent
        // still lets it build layout params for the root. Attaching then happens below only when
        // asked, and that path needs a non-null parent.
        View root = inflater.inflate(R.layout.style_preview_text_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StylePreviewTextItemBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id in id before searching, so a break leaves id naming the exact
        // view that was missing.
        missingId: {
            id = R.id.stylePreviewTextGroup;
            Group previewTextGroup = rootView.findViewById(id);
            if (previewTextGroup == null) {
                break missingId;
            }
            id = R.id.editor_session_title;
            NoteEditText previewInput = rootView.findViewById(id);
            if (previewInput == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView textView16 = rootView.findViewById(id);
            if (textView16 == null) {
                break missingId;
            }
            // The cast assumes the layout's top element is a ConstraintLayout; any other root type
            // fails here with a ClassCastException.
            return new StylePreviewTextItemBinding((ConstraintLayout) rootView, previewTextGroup, previewInput, textView16);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
