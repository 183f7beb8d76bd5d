/*
 * Binds the reminder icon option: a LinearLayout holding an image and a radio button. Unlike most
 * bindings here it does not implement ViewBinding and has no getRoot, so callers use the root
 * field. bind searches with View.findViewById, which can also match the root itself, and throws
 * naming the first missing id.
 */
package com.gv.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.gv.notes.R;

/**
 * View binding for layout item_task_reminder_icon.xml, as the build tools would generate it.
 */
public final class ItemTaskReminderIconBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RadioButton radioButton;

    public ItemTaskReminderIconBinding(@NonNull LinearLayout root, @NonNull ImageView imageView, @NonNull RadioButton radioButton) {
        this.root = root;
        this.imageView = imageView;
        this.radioButton = radioButton;
    }

    @NonNull
    public static ItemTaskReminderIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTaskReminderIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the layout params come from parent; addView then needs
        // parent to be non-null.
        View root = inflater.inflate(R.layout.item_task_reminder_icon, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTaskReminderIconBinding bind(@NonNull View rootView) {
        // id has no initial value; every path that reaches the throw assigns it first, which the
        // compiler enforces.
        int id;
        missingId: {
            id = R.id.imageView;
            ImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.radioButton;
            RadioButton radioButton = rootView.findViewById(id);
            if (radioButton == null) {
                break missingId;
            }
            // The cast requires the inflated or given root to be a LinearLayout; otherwise
            // ClassCastException is thrown after both lookups succeed.
            return new ItemTaskReminderIconBinding((LinearLayout) rootView, imageView, radioButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
