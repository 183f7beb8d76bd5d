/*
 * Binds one row of the note editor menu: action and handle buttons, an icon, a Material checkbox
 * and a title inside a ConstraintLayout. bind resolves the five views with View.findViewById in a
 * fixed order, stops at the first one missing and throws with its resource name. The inflate
 * overloads inflate note_editor_menu_item and delegate to bind. The class does not implement
 * ViewBinding, so the root field stands in for getRoot.
 */
package com.gv.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.gv.notes.R;

/**
 * View binding for layout note_editor_menu_item.xml, as the build tools would generate it.
 */
public final class NoteEditorMenuItemBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageButton actionButton;

    @NonNull
    public final ImageButton handleButton;

    @NonNull
    public final ImageView iconView;

    /**
     * Filled from the view with id menuCheckBox.
     */
    @NonNull
    public final MaterialCheckBox checkBox;

    /**
     * Filled from the view with id tvTitle.
     */
    @NonNull
    public final TextView titleText;

    public NoteEditorMenuItemBinding(@NonNull ConstraintLayout root, @NonNull ImageButton actionButton, @NonNull ImageButton handleButton, @NonNull ImageView iconView, @NonNull MaterialCheckBox checkBox, @NonNull TextView titleText) {
        this.root = root;
        this.actionButton = actionButton;
        this.handleButton = handleButton;
        this.iconView = iconView;
        this.checkBox = checkBox;
        this.titleText = titleText;
    }

    @NonNull
    public static NoteEditorMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoteEditorMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only. When attachToParent is true it must be non-null,
        // because addView is called on it.
        View root = inflater.inflate(R.layout.note_editor_menu_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoteEditorMenuItemBinding bind(@NonNull View rootView) {
        int id;
        // View.findViewById returns the view itself when its own id matches, so the root could
        // satisfy a lookup. id records the current lookup: if handleButton and iconView are both
        // absent, the message names handleButton.
        missingId: {
            id = R.id.actionButton;
            ImageButton actionButton = rootView.findViewById(id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.handleButton;
            ImageButton handleButton = rootView.findViewById(id);
            if (handleButton == null) {
                break missingId;
            }
            id = R.id.iconView;
            ImageView iconView = rootView.findViewById(id);
            if (iconView == null) {
                break missingId;
            }
            id = R.id.menuCheckBox;
            MaterialCheckBox checkBox = rootView.findViewById(id);
            if (checkBox == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }
            // The cast fails with ClassCastException if the root is not a ConstraintLayout.
            return new NoteEditorMenuItemBinding((ConstraintLayout) rootView, actionButton, handleButton, iconView, checkBox, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
