/*
 * Binds a reminder row laid out in a ConstraintLayout: the checkbox, the delete and edit buttons,
 * and the date text. Both inflate overloads inflate item_reminder without attaching and then call
 * bind. bind looks up the four children in a fixed order and either returns a binding holding them
 * all or throws. Callers then reach the views through the public fields and the root through
 * getRoot.
 */
package com.gv.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gv.notes.R;

/**
 * View binding for layout/item_reminder.xml, as AGP generates it.
 */
public final class ItemReminderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final ImageButton deleteButton;

    @NonNull
    public final ImageButton editButton;

    @NonNull
    public final TextView tvDate;

    public ItemReminderBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox, @NonNull ImageButton deleteButton, @NonNull ImageButton editButton, @NonNull TextView tvDate) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.deleteButton = deleteButton;
        this.editButton = editButton;
        this.tvDate = tvDate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemReminderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemReminderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from it without adding
        // the view. Attaching is done by addView only when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_reminder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemReminderBinding bind(@NonNull View rootView) {
        // The initial 0 is never reported: id is reassigned before each search, so on a break it
        // holds the id of the view that was not found.
        int id = 0;
        missingId: {
            id = R.id.check_box;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.delete_button;
            ImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.edit_button;
            ImageButton editButton = ViewBindings.findChildViewById(rootView, id);
            if (editButton == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            // The cast throws ClassCastException when rootView is not a ConstraintLayout, even
            // though all four children were found.
            return new ItemReminderBinding((ConstraintLayout) rootView, checkBox, deleteButton, editButton, tvDate);
        }
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
