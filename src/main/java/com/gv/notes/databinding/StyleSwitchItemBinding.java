/*
 * Binds the style_switch_item layout, which is a LinearLayout root holding one SwitchMaterial.
 * Both inflate overloads route through bind, and bind throws rather than return a binding without
 * the switch.
 */
package com.gv.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.gv.notes.R;

/**
 * View binding for layout style_switch_item.xml, as the build tools would generate it.
 */
public final class StyleSwitchItemBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final SwitchMaterial switch1;

    public StyleSwitchItemBinding(@NonNull LinearLayout root, @NonNull SwitchMaterial switch1) {
        this.root = root;
        this.switch1 = switch1;
    }

    @NonNull
    public static StyleSwitchItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StyleSwitchItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.style_switch_item, parent, false);
        // When true, parent must not be null, since the view is added to it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StyleSwitchItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.styleSwitch;
            SwitchMaterial switch1 = rootView.findViewById(id);
            if (switch1 == null) {
                break missingId;
            }
            // Only one lookup guards this return, so a missing switch is the sole way bind reaches
            // the exception below.
            return new StyleSwitchItemBinding((LinearLayout) rootView, switch1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
