/*
 * Wraps the settings_info_item layout, whose root is one TextView carrying the info text. The
 * inflate overloads build it, and bind null-checks the root and casts it.
 */
package com.gv.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.gv.notes.R;

/**
 * View binding for layout settings_info_item.xml, as the build tools would generate it.
 */
public final class SettingsInfoItemBinding {
    @NonNull
    public final TextView root;

    @NonNull
    public final TextView text;

    /**
     * Both fields point at the one TextView; text exists only to name the root by its role.
     */
    public SettingsInfoItemBinding(@NonNull TextView root) {
        this.root = root;
        this.text = root;
    }

    @NonNull
    public static SettingsInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent without attaching gives the view the parent's layout parameters while
        // still returning the TextView itself.
        View root = inflater.inflate(R.layout.settings_info_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsInfoItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root is not a TextView.
        return new SettingsInfoItemBinding((TextView) rootView);
    }
}
