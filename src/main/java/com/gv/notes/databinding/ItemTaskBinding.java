/*
 * Binds a task row card: a checkbox, a drag handle, pin, reminder and reorder icons, the task text
 * and the reminder date text. bind treats the root itself as the card, then looks up seven
 * children in a fixed order. It returns a binding with all of them, or throws as soon as one is
 * absent. The inflate overloads inflate item_task and hand the result to bind. All fields are
 * final, so one binding stays tied to the views it was built from.
 */
package com.gv.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.gv.notes.R;

/**
 * View binding for layout/item_task.xml, as AGP generates it.
 */
public final class ItemTaskBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    /**
     * Not a child view: bind fills it with the root card, so it is the same object getRoot
     * returns.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final LinearLayout dragHandle;

    @NonNull
    public final ImageView pinIcon;

    @NonNull
    public final ImageView reminderIcon;

    @NonNull
    public final ImageView reorderIcon;

    @NonNull
    public final TextView textView;

    @NonNull
    public final TextView tvReminderDate;

    public ItemTaskBinding(@NonNull CardView rootView, @NonNull CardView cardView, @NonNull CheckBox checkBox, @NonNull LinearLayout dragHandle, @NonNull ImageView pinIcon, @NonNull ImageView reminderIcon, @NonNull ImageView reorderIcon, @NonNull TextView textView, @NonNull TextView tvReminderDate) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.checkBox = checkBox;
        this.dragHandle = dragHandle;
        this.pinIcon = pinIcon;
        this.reminderIcon = reminderIcon;
        this.reorderIcon = reorderIcon;
        this.textView = textView;
        this.tvReminderDate = tvReminderDate;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent, when given, only shapes the layout params during inflation. attachToParent true with
     * a null parent fails at addView.
     */
    @NonNull
    public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_task, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTaskBinding bind(@NonNull View rootView) {
        // Starting at 0 is harmless because id is reassigned before each lookup, so a break leaves
        // the id of the first missing child.
        int id = 0;
        missingId: {
            // Cast before any lookup, so a root that is not a CardView throws ClassCastException
            // before missing children are checked.
            CardView cardView = (CardView) rootView;

            id = R.id.check_box;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.drag_handle;
            LinearLayout dragHandle = ViewBindings.findChildViewById(rootView, id);
            if (dragHandle == null) {
                break missingId;
            }

            id = R.id.pin_icon;
            ImageView pinIcon = ViewBindings.findChildViewById(rootView, id);
            if (pinIcon == null) {
                break missingId;
            }

            id = R.id.reminder_icon;
            ImageView reminderIcon = ViewBindings.findChildViewById(rootView, id);
            if (reminderIcon == null) {
                break missingId;
            }

            id = R.id.reorder_icon;
            ImageView reorderIcon = ViewBindings.findChildViewById(rootView, id);
            if (reorderIcon == null) {
                break missingId;
            }

            id = R.id.text_view;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            id = R.id.tv_reminder_date;
            TextView tvReminderDate = ViewBindings.findChildViewById(rootView, id);
            if (tvReminderDate == null) {
                break missingId;
            }

            // rootView and cardView are passed as the same instance. For example, if both pin_icon
            // and text_view are missing, control breaks at pin_icon and the message names that id
            // only.
            return new ItemTaskBinding((CardView) rootView, cardView, checkBox, dragHandle, pinIcon, reminderIcon, reorderIcon, textView, tvReminderDate);
        }
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
