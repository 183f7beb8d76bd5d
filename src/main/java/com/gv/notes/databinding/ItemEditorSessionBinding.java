/*
 * Wraps one editor session row. bind checks that the card contains the button and the title view
 * and keeps both, and each inflate overload first builds the row from item_editor_session and then
 * binds it. A missing view ends in a NullPointerException naming its resource, and a root that is
 * not a CardView fails the cast.
 */
package com.gv.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gv.notes.R;

/** View binding of res/layout/item_editor_session.xml (a row of the editor sessions list). */
public final class ItemEditorSessionBinding implements ViewBinding {
    public final CardView root;
    public final ImageButton button;
    public final TextView title;

    public ItemEditorSessionBinding(CardView root, ImageButton button, TextView title) {
        this.root = root;
        this.button = button;
        this.title = title;
    }

    @Override
    public CardView getRoot() {
        return root;
    }

    public static ItemEditorSessionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout params to the inflater. It must be non-null when attachToParent
     * is true, because addView is then called on it.
     */
    public static ItemEditorSessionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_editor_session, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is set before each lookup, so the thrown message names the first view not found; for
     * example, it names editor_session_button when both views are missing.
     */
    public static ItemEditorSessionBinding bind(View rootView) {
        int id = R.id.editor_session_button;
        missingId:
        {
            ImageButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) break missingId;
            id = R.id.editor_session_title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) break missingId;
            return new ItemEditorSessionBinding((CardView) rootView, button, title);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
