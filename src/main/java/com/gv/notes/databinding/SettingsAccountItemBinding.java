/*
 * Gives typed access to the settings_account_item layout's root, logout button, icon, subtitle and
 * title, so callers skip repeated lookups. Either inflate overload builds the view tree and passes
 * its root to bind, which resolves each child by ID and constructs the holder. Callers that
 * already hold an inflated tree can call bind directly. A child that cannot be found stops binding
 * with an exception naming its resource ID.
 */
package com.gv.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.gv.notes.R;

/**
 * View binding for layout settings_account_item.xml, as the build tools would generate it.
 */
public final class SettingsAccountItemBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final ImageButton logoutButton;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    /**
     * Only stores the given views and does no lookup or check, so a caller other than bind must
     * pass views from one tree.
     */
    public SettingsAccountItemBinding(@NonNull RelativeLayout root, @NonNull ImageButton logoutButton, @NonNull ImageView icon, @NonNull TextView subtitle, @NonNull TextView title) {
        this.root = root;
        this.logoutButton = logoutButton;
        this.icon = icon;
        this.subtitle = subtitle;
        this.title = title;
    }

    @NonNull
    public static SettingsAccountItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsAccountItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent without attaching lets it supply layout parameters while the returned
        // view is still the layout's own root, which bind expects; attaching happens separately
        // and then needs a non-null parent.
        View root = inflater.inflate(R.layout.settings_account_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsAccountItemBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in order inside a labeled block, and the first null breaks out with id still
        // holding that view's ID; for example, a missing icon leaves id at R.id.icon, and the
        // message names it.
        missingId: {
            id = R.id.button_logout;
            ImageButton logoutButton = rootView.findViewById(id);
            if (logoutButton == null) {
                break missingId;
            }
            id = R.id.icon;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.subtitle;
            TextView subtitle = rootView.findViewById(id);
            if (subtitle == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }
            // A root that is not a RelativeLayout fails here with ClassCastException rather than
            // the missing-view error.
            return new SettingsAccountItemBinding((RelativeLayout) rootView, logoutButton, icon, subtitle, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
