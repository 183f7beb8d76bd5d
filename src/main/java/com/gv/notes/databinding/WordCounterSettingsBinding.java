/*
 * Binds the word_counter_settings layout: a LinearLayout root holding a RecyclerView and a
 * Toolbar, each found by id. The inflate overloads both end in bind. bind returns a binding with
 * both views or throws with the name of the first id it did not find.
 */
package com.gv.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.gv.notes.R;

/**
 * View binding for layout word_counter_settings.xml, as the build tools would generate it.
 * The list is the view pinned as recyclerViewStyle (0x7f09028d), the number the fragment looks
 * it up by.
 */
public final class WordCounterSettingsBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    public WordCounterSettingsBinding(@NonNull LinearLayout root, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static WordCounterSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WordCounterSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // No attaching happens during inflation. A non-null parent just gives the root its layout
        // params, and attachToParent decides about addView.
        View root = inflater.inflate(R.layout.word_counter_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WordCounterSettingsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id first, so after a break id still names the view that could not
        // be found.
        missingId: {
            id = R.id.recyclerViewStyle;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            // The cast assumes the layout's root element is a LinearLayout; otherwise it throws
            // ClassCastException.
            return new WordCounterSettingsBinding((LinearLayout) rootView, recyclerView, toolbar);
        }
        // If the RecyclerView is missing, the toolbar is never looked up, so only the first absent
        // view is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
