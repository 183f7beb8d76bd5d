/*
 * Binds the task reminder dialog: date and time cards with their texts, a repeat checkbox, the
 * interval value and unit, the repeat count with its header and the cb_infinite_repeat_number
 * checkbox, a NewDropdownPreference and a button, all under a ConstraintLayout root. Both inflate
 * methods end in bind, which looks up thirteen children in a fixed order and fails on the first
 * one it cannot find, so a built binding never holds a null view.
 */
package com.gv.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.gv.notes.R;
import com.gv.notes.main.ui.custom_views.NewDropdownPreference;

/**
 * View binding for layout/dialog_task_reminder_creation.xml, as AGP generates it.
 */
public final class DialogTaskReminderCreationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CheckBox cbInfiniteRepeatNumber;

    @NonNull
    public final CheckBox cbRepeat;

    @NonNull
    public final CardView cvDate;

    @NonNull
    public final CardView cvInterval;

    @NonNull
    public final CardView cvTime;

    @NonNull
    public final EditText etIntervalValue;

    @NonNull
    public final EditText etRepeatNumber;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final NewDropdownPreference preference;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvIntervalUnit;

    @NonNull
    public final TextView tvRepeatNumberHeader;

    @NonNull
    public final TextView tvTime;

    /**
     * Unlike the other bindings in this package that keep a public root field, this one exposes
     * its root only through getRoot.
     */
    public DialogTaskReminderCreationBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbInfiniteRepeatNumber, @NonNull CheckBox cbRepeat, @NonNull CardView cvDate, @NonNull CardView cvInterval, @NonNull CardView cvTime, @NonNull EditText etIntervalValue, @NonNull EditText etRepeatNumber, @NonNull MaterialButton button, @NonNull NewDropdownPreference preference, @NonNull TextView tvDate, @NonNull TextView tvIntervalUnit, @NonNull TextView tvRepeatNumberHeader, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.cbInfiniteRepeatNumber = cbInfiniteRepeatNumber;
        this.cbRepeat = cbRepeat;
        this.cvDate = cvDate;
        this.cvInterval = cvInterval;
        this.cvTime = cvTime;
        this.etIntervalValue = etIntervalValue;
        this.etRepeatNumber = etRepeatNumber;
        this.button = button;
        this.preference = preference;
        this.tvDate = tvDate;
        this.tvIntervalUnit = tvIntervalUnit;
        this.tvRepeatNumberHeader = tvRepeatNumberHeader;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTaskReminderCreationBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater drops the layout root's own XML layout parameters,
        // because there is nothing to build them against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTaskReminderCreationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent lends its layout parameters to the root without the inflater attaching it, so the
        // call returns the dialog's root rather than parent; attaching, when asked, is done just
        // below.
        View root = inflater.inflate(R.layout.dialog_task_reminder_creation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTaskReminderCreationBinding bind(@NonNull View rootView) {
        // The initial 0 is overwritten before any break can happen, so the thrown message always
        // names one of the ids looked up below.
        int id = 0;
        missingId: {
            id = R.id.cb_infinite_repeat_number;
            // findChildViewById searches only the children of rootView, so none of these thirteen
            // views can be the root itself.
            CheckBox cbInfiniteRepeatNumber = ViewBindings.findChildViewById(rootView, id);
            if (cbInfiniteRepeatNumber == null) {
                break missingId;
            }

            id = R.id.cb_repeat;
            CheckBox cbRepeat = ViewBindings.findChildViewById(rootView, id);
            if (cbRepeat == null) {
                break missingId;
            }

            id = R.id.cv_date;
            CardView cvDate = ViewBindings.findChildViewById(rootView, id);
            if (cvDate == null) {
                break missingId;
            }

            id = R.id.cv_interval;
            CardView cvInterval = ViewBindings.findChildViewById(rootView, id);
            if (cvInterval == null) {
                break missingId;
            }

            id = R.id.cv_time;
            CardView cvTime = ViewBindings.findChildViewById(rootView, id);
            if (cvTime == null) {
                break missingId;
            }

            id = R.id.et_interval_value;
            EditText etIntervalValue = ViewBindings.findChildViewById(rootView, id);
            if (etIntervalValue == null) {
                break missingId;
            }

            id = R.id.et_repeat_number;
            EditText etRepeatNumber = ViewBindings.findChildViewById(rootView, id);
            if (etRepeatNumber == null) {
                break missingId;
            }

            id = R.id.button;
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            // The custom NewDropdownPreference is found by the same lookup as the plain widgets; a
            // view under this id of another class fails with ClassCastException at this
            // assignment.
            id = R.id.preference;
            NewDropdownPreference preference = ViewBindings.findChildViewById(rootView, id);
            if (preference == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_interval_unit;
            TextView tvIntervalUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvIntervalUnit == null) {
                break missingId;
            }

            id = R.id.tv_repeat_number_header;
            TextView tvRepeatNumberHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvRepeatNumberHeader == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded; the root is cast to
            // ConstraintLayout, the type of the layout's top view.
            return new DialogTaskReminderCreationBinding((ConstraintLayout) rootView, cbInfiniteRepeatNumber, cbRepeat, cvDate, cvInterval, cvTime, etIntervalValue, etRepeatNumber, button, preference, tvDate, tvIntervalUnit, tvRepeatNumberHeader, tvTime);
        }
        // id is left at the lookup that failed, so the message names that view's full resource
        // name, for example the entry for tv_time when only the time text is absent.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
