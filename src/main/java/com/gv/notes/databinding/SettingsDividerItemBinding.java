/*
 * Wraps the root view of the settings_divider_item layout, which has no child views to resolve, so
 * binding only checks and stores the root. The inflate overloads build the tree and pass its root
 * to bind.
 */
package com.gv.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.gv.notes.R;

/**
 * View binding for layout settings_divider_item.xml, as the build tools would generate it.
 */
public final class SettingsDividerItemBinding {
    @NonNull
    public final View root;

    public SettingsDividerItemBinding(@NonNull View root) {
        this.root = root;
    }

    @NonNull
    public static SettingsDividerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsDividerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; attaching, when requested, is done by
        // addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.settings_divider_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsDividerItemBinding bind(@NonNull View rootView) {
        // The annotation does not stop a null argument at run time, so null is rejected explicitly
        // with the parameter name as the message.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new SettingsDividerItemBinding((View) rootView);
    }
}
