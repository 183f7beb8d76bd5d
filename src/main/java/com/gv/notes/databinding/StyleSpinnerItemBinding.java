/*
 * Binds the style_spinner_item layout, whose LinearLayout root contains a single
 * DropdownPreference found by id. Inflating calls bind, and bind either returns both views or
 * throws with the missing id's name.
 */
package com.gv.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.gv.notes.R;
import com.gv.notes.main.ui.custom_views.DropdownPreference;

/**
 * View binding for layout style_spinner_item.xml, as the build tools would generate it.
 */
public final class StyleSpinnerItemBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final DropdownPreference spinner;

    public StyleSpinnerItemBinding(@NonNull LinearLayout root, @NonNull DropdownPreference spinner) {
        this.root = root;
        this.spinner = spinner;
    }

    @NonNull
    public static StyleSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StyleSpinnerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching lets the parent supply layout params while leaving the
        // choice of when to add the view to attachToParent.
        View root = inflater.inflate(R.layout.style_spinner_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StyleSpinnerItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.styleDropdown;
            DropdownPreference spinner = rootView.findViewById(id);
            if (spinner == null) {
                break missingId;
            }
            // Reaching this line means the dropdown was found. The cast requires the root to be a
            // LinearLayout.
            return new StyleSpinnerItemBinding((LinearLayout) rootView, spinner);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
