/*
 * Binds a check_item row: a reorder handle, a checkbox and a title text inside a ConstraintLayout
 * root. Both inflate methods end in bind, which finds each child by id in a fixed order and throws
 * on the first one that is absent.
 */
package com.gv.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.gv.notes.R;

/**
 * View binding for layout check_item.xml, as the build tools would generate it.
 */
public final class CheckItemBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageButton handleButton;

    @NonNull
    public final AppCompatCheckBox checkBox;

    @NonNull
    public final TextView titleText;

    public CheckItemBinding(@NonNull ConstraintLayout root, @NonNull ImageButton handleButton, @NonNull AppCompatCheckBox checkBox, @NonNull TextView titleText) {
        this.root = root;
        this.handleButton = handleButton;
        this.checkBox = checkBox;
        this.titleText = titleText;
    }

    @NonNull
    public static CheckItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CheckItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching sizes the row by parent's layout parameters, yet
        // still returns the row itself for bind.
        View root = inflater.inflate(R.layout.check_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckItemBinding bind(@NonNull View rootView) {
        int id;
        // The ids differ from the field names: reorderHandle fills handleButton, tabCheckBox fills
        // checkBox and tvTitle fills titleText.
        missingId: {
            id = R.id.reorderHandle;
            ImageButton handleButton = rootView.findViewById(id);
            if (handleButton == null) {
                break missingId;
            }
            id = R.id.tabCheckBox;
            AppCompatCheckBox checkBox = rootView.findViewById(id);
            if (checkBox == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }
            // Reached only when all three lookups succeeded; a layout whose root is not a
            // ConstraintLayout throws ClassCastException at this cast.
            return new CheckItemBinding((ConstraintLayout) rootView, handleButton, checkBox, titleText);
        }
        // id still holds the lookup that failed, so the message names that view, for example the
        // resource name of tabCheckBox when only the checkbox is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
