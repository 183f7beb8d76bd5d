/*
 * Binds the sheet_task_reminders layout: a ConstraintLayout root holding a floating action button,
 * back button, reminder list, title text and empty-state text. Unlike holders that expose a public
 * root field, this class implements ViewBinding and exposes the root only through getRoot. The
 * inflate overloads build the tree and pass its root to bind. bind finds each child with
 * ViewBindings.findChildViewById and throws an exception naming the first ID it cannot find.
 */
package com.gv.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.gv.notes.R;

/**
 * View binding for layout/sheet_task_reminders.xml, as AGP generates it.
 */
public final class SheetTaskRemindersBinding implements ViewBinding {
    /**
     * Kept private and returned through getRoot, which the ViewBinding interface requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final RecyclerView reminderList;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView emptyText;

    public SheetTaskRemindersBinding(@NonNull ConstraintLayout rootView, @NonNull FloatingActionButton fab, @NonNull ImageButton backButton, @NonNull RecyclerView reminderList, @NonNull TextView titleText, @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.fab = fab;
        this.backButton = backButton;
        this.reminderList = reminderList;
        this.titleText = titleText;
        this.emptyText = emptyText;
    }

    /**
     * Narrows the return type to ConstraintLayout, so callers get the concrete root without a
     * cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetTaskRemindersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetTaskRemindersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout parameters during inflation; attaching is done by
        // addView, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.sheet_task_reminders, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetTaskRemindersBinding bind(@NonNull View rootView) {
        int id = 0;
        // Five lookups run in order, and the first null breaks out with id left at that view's ID;
        // for example, if only empty_text is missing, four lookups succeed and the message names
        // R.id.empty_text.
        missingId: {
            id = R.id.fab_reminders;
            // findChildViewById searches the root's descendants but not the root itself, so none
            // of these IDs can be satisfied by the root view.
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            id = R.id.back_button;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.reminder_list;
            RecyclerView reminderList = ViewBindings.findChildViewById(rootView, id);
            if (reminderList == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.empty_text;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout.
            return new SheetTaskRemindersBinding((ConstraintLayout) rootView, fab, backButton, reminderList, titleText, emptyText);
        }
        // Converts the ID of the failed lookup into its resource name for the exception message.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
