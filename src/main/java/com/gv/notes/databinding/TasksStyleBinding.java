/*
 * Binds the tasks_style layout, a ConstraintLayout root holding a card, three image views, a
 * RecyclerView, a toolbar and two text views. Either inflate overload hands the view to bind. bind
 * checks ten ids in a fixed order, stopping at the first one absent and throwing with its resource
 * name. Eight of the found views become fields. The check box and clTaskPreview layout count
 * toward success without being stored.
 */
package com.gv.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.gv.notes.R;

/**
 * View binding for layout tasks_style.xml, as the build tools would generate it.
 * The task text is the view with the id pinned as tvEmpty (0x7f090340), and the list the one
 * pinned as recyclerViewStyle (0x7f09028d): the numbers the fragment looks them up by.
 */
public final class TasksStyleBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView ivPinStatus;

    @NonNull
    public final ImageView ivReminderIcon;

    @NonNull
    public final ImageView ivReorder;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvReminderDate;

    @NonNull
    public final TextView tvTaskText;

    public TasksStyleBinding(@NonNull ConstraintLayout root, @NonNull CardView cardView, @NonNull ImageView ivPinStatus, @NonNull ImageView ivReminderIcon, @NonNull ImageView ivReorder, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar, @NonNull TextView tvReminderDate, @NonNull TextView tvTaskText) {
        this.root = root;
        this.cardView = cardView;
        this.ivPinStatus = ivPinStatus;
        this.ivReminderIcon = ivReminderIcon;
        this.ivReorder = ivReorder;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.tvReminderDate = tvReminderDate;
        this.tvTaskText = tvTaskText;
    }

    @NonNull
    public static TasksStyleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TasksStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only contributes layout params during inflation. It receives the view below
        // only when attachToParent is true.
        View root = inflater.inflate(R.layout.tasks_style, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TasksStyleBinding bind(@NonNull View rootView) {
        int id;
        // findViewById also matches rootView itself, and the labeled block turns any miss into a
        // jump to the shared exception.
        missingId: {
            id = R.id.cardView;
            CardView cardView = rootView.findViewById(id);
            if (cardView == null) {
                break missingId;
            }
            // bind fails if this check box is absent, even though the returned binding keeps no
            // reference to it.
            id = R.id.check;
            CheckBox view1 = rootView.findViewById(id);
            if (view1 == null) {
                break missingId;
            }
            // Like the check box, this layout must exist for bind to succeed but is not passed to
            // the constructor.
            id = R.id.clTaskPreview;
            ConstraintLayout view2 = rootView.findViewById(id);
            if (view2 == null) {
                break missingId;
            }
            id = R.id.ivPinStatus;
            ImageView ivPinStatus = rootView.findViewById(id);
            if (ivPinStatus == null) {
                break missingId;
            }
            id = R.id.ivReminderIcon;
            ImageView ivReminderIcon = rootView.findViewById(id);
            if (ivReminderIcon == null) {
                break missingId;
            }
            id = R.id.ivReorder;
            ImageView ivReorder = rootView.findViewById(id);
            if (ivReorder == null) {
                break missingId;
            }
            // This lookup feeds the recyclerView field, and must find a RecyclerView since the
            // result is used as one.
            id = R.id.recyclerViewStyle;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tvReminderDate;
            TextView tvReminderDate = rootView.findViewById(id);
            if (tvReminderDate == null) {
                break missingId;
            }
            id = R.id.tvEmpty;
            TextView tvTaskText = rootView.findViewById(id);
            if (tvTaskText == null) {
                break missingId;
            }
            // Arguments run in field order, which here matches the lookup order once the two
            // unstored views are skipped.
            return new TasksStyleBinding((ConstraintLayout) rootView, cardView, ivPinStatus, ivReminderIcon, ivReorder, recyclerView, toolbar, tvReminderDate, tvTaskText);
        }
        // Names the first missing view, for example toolbar if every lookup before it succeeded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
