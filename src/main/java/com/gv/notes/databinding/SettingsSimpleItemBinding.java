/*
 * Gives typed access to the title and description of the settings_simple_item layout under a
 * LinearLayout root. The inflate overloads build the tree and pass its root to bind. bind resolves
 * both children by ID and throws an exception naming the first that is missing.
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
 * View binding for layout settings_simple_item.xml, as the build tools would generate it.
 */
public final class SettingsSimpleItemBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView title;

    public SettingsSimpleItemBinding(@NonNull LinearLayout root, @NonNull TextView description, @NonNull TextView title) {
        this.root = root;
        this.description = description;
        this.title = title;
    }

    @NonNull
    public static SettingsSimpleItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsSimpleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is kept separate from inflation so the returned view is the layout root; with
        // attachToParent true the parent must be non-null.
        View root = inflater.inflate(R.layout.settings_simple_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsSimpleItemBinding bind(@NonNull View rootView) {
        int id;
        // Description is looked up before title, so if both are absent the error names
        // R.id.description.
        missingId: {
            id = R.id.description;
            TextView description = rootView.findViewById(id);
            if (description == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            // The cast requires a LinearLayout root; any other root type throws
            // ClassCastException.
            return new SettingsSimpleItemBinding((LinearLayout) rootView, description, title);
        }
        // Turns the numeric ID into its resource name so the message identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
