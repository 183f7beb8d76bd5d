/*
 * Binds the settings list layout, whose root must be a LinearLayout containing a RecyclerView and
 * a toolbar. inflate builds the tree and bind looks up both children by id, throwing a
 * NullPointerException that names the first one not found.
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
 * View binding for layout fragment_settings_list.xml, as the build tools would generate it.
 */
public final class FragmentSettingsListBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RecyclerView items;

    @NonNull
    public final Toolbar toolbar;

    public FragmentSettingsListBinding(@NonNull LinearLayout root, @NonNull RecyclerView items, @NonNull Toolbar toolbar) {
        this.root = root;
        this.items = items;
        this.toolbar = toolbar;
    }

    @NonNull
    public static FragmentSettingsListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSettingsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the new root, not parent; attachToParent true with a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_settings_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSettingsListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // items is checked before toolbar, so when both are missing the message names items.
            id = R.id.items;
            RecyclerView items = rootView.findViewById(id);
            if (items == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            // The root is cast rather than looked up, so a root of another type fails with
            // ClassCastException.
            return new FragmentSettingsListBinding((LinearLayout) rootView, items, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
