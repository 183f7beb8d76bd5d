/*
 * Gives typed access to the settings_expandable_item layout's button, description and title under
 * its ConstraintLayout root. The inflate overloads build the tree and pass its root to bind. bind
 * resolves the three children by ID and throws an exception naming the first one it cannot find.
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
 * View binding for layout settings_expandable_item.xml, as the build tools would generate it.
 */
public final class SettingsExpandableItemBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageButton button;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView title;

    public SettingsExpandableItemBinding(@NonNull ConstraintLayout root, @NonNull ImageButton button, @NonNull TextView description, @NonNull TextView title) {
        this.root = root;
        this.button = button;
        this.description = description;
        this.title = title;
    }

    @NonNull
    public static SettingsExpandableItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsExpandableItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps the returned view as the layout root rather than
        // the parent, so bind searches the right tree.
        View root = inflater.inflate(R.layout.settings_expandable_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsExpandableItemBinding bind(@NonNull View rootView) {
        int id;
        // On the first null lookup the break leaves id at that view's ID; for example, a missing
        // title leaves id at R.id.title, and the message names it.
        missingId: {
            // The button field is looked up under R.id.icon, so the layout must keep that ID on an
            // ImageButton or the assignment fails with ClassCastException.
            id = R.id.icon;
            ImageButton button = rootView.findViewById(id);
            if (button == null) {
                break missingId;
            }
            // The description field comes from R.id.check and must be a TextView there.
            id = R.id.check;
            TextView description = rootView.findViewById(id);
            if (description == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            // Casting requires the layout root to be a ConstraintLayout.
            return new SettingsExpandableItemBinding((ConstraintLayout) rootView, button, description, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
