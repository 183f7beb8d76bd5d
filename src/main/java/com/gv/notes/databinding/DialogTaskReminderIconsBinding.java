/*
 * Wraps the dialog_task_reminder_icons layout. inflate builds the view tree and hands it to bind,
 * which finds the iconsList RecyclerView and stores it with the LinearLayout root in a new
 * instance. A missing iconsList ends in a NullPointerException naming that id rather than a
 * binding with a null field.
 */
package com.gv.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import com.gv.notes.R;

/**
 * View binding for layout dialog_task_reminder_icons.xml, as the build tools would generate it.
 */
public final class DialogTaskReminderIconsBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final RecyclerView list;

    public DialogTaskReminderIconsBinding(@NonNull LinearLayout root, @NonNull RecyclerView list) {
        this.root = root;
        this.list = list;
    }

    @NonNull
    public static DialogTaskReminderIconsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTaskReminderIconsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater use parent only for layout parameters, so attaching is
        // a separate step below, run only when asked.
        View root = inflater.inflate(R.layout.dialog_task_reminder_icons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTaskReminderIconsBinding bind(@NonNull View rootView) {
        int id;
        // A break out of this labeled block skips the return and falls through to the throw, with
        // id still holding the lookup that failed.
        missingId: {
            id = R.id.iconsList;
            RecyclerView list = rootView.findViewById(id);
            if (list == null) {
                break missingId;
            }
            return new DialogTaskReminderIconsBinding((LinearLayout) rootView, list);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
