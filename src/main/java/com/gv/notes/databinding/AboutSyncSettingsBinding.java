/*
 * Inflates or binds the about_sync_settings layout and keeps its root scroll view, a text view and
 * the toolbar as fields. Both inflate methods end in bind, which looks up each child in turn and
 * throws on the first one it cannot find, so a built binding never holds a null view.
 */
package com.gv.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import com.gv.notes.R;

/**
 * View binding for layout about_sync_settings.xml, as the build tools would generate it.
 */
public final class AboutSyncSettingsBinding {
    @NonNull
    public final ScrollView root;

    @NonNull
    public final TextView text;

    @NonNull
    public final Toolbar toolbar;

    public AboutSyncSettingsBinding(@NonNull ScrollView root, @NonNull TextView text, @NonNull Toolbar toolbar) {
        this.root = root;
        this.text = text;
        this.toolbar = toolbar;
    }

    @NonNull
    public static AboutSyncSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AboutSyncSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false, so the layout root's parameters are
        // resolved against it while the call still returns the layout root that bind needs;
        // attaching, when asked, is done by hand just below.
        View root = inflater.inflate(R.layout.about_sync_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AboutSyncSettingsBinding bind(@NonNull View rootView) {
        int id;
        // A break out of this labelled block skips the return and lands on the throw, with id
        // still holding the lookup that failed.
        missingId: {
            id = R.id.sync_settings_scrollView;
            TextView text = rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            // Reached only when both lookups succeeded; rootView is cast to the layout's root
            // type, so a root of another type throws ClassCastException here.
            return new AboutSyncSettingsBinding((ScrollView) rootView, text, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
