/*
 * Wraps the settings_switch_item layout, whose root is itself a SwitchPreference, so no child
 * lookup is needed. The inflate overloads create the view and pass it to bind, which null-checks
 * and casts it.
 */
package com.gv.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.gv.notes.R;
import com.gv.notes.main.ui.custom_views.SwitchPreference;

/**
 * View binding for layout settings_switch_item.xml, as the build tools would generate it.
 */
public final class SettingsSwitchItemBinding {
    @NonNull
    public final SwitchPreference root;

    @NonNull
    public final SwitchPreference preference;

    /**
     * preference is an alias of root, not a separate view.
     */
    public SettingsSwitchItemBinding(@NonNull SwitchPreference root) {
        this.root = root;
        this.preference = root;
    }

    @NonNull
    public static SettingsSwitchItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsSwitchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the SwitchPreference itself, which bind
        // then casts.
        View root = inflater.inflate(R.layout.settings_switch_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsSwitchItemBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a SwitchPreference fails here with ClassCastException.
        return new SettingsSwitchItemBinding((SwitchPreference) rootView);
    }
}
