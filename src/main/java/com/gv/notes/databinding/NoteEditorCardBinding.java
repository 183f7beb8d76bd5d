/*
 * Binds the counter card, whose only required child is a text view. The constructor is private, so
 * bind is the only way to get an instance. Both inflate overloads inflate note_editor_card and
 * then bind it.
 */
package com.gv.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gv.notes.R;

/** View binding of res/layout/note_editor_card.xml (the character / word counter card). */
public final class NoteEditorCardBinding implements ViewBinding {
    public final CardView root;
    public final TextView textView;
    /** The card (same view as root). */
    public final CardView cardView;
    /** The counter text (same view as textView). */
    public final TextView cardText;

    private NoteEditorCardBinding(CardView root, TextView textView) {
        this.root = root;
        this.textView = textView;
        this.cardView = root;
        this.cardText = textView;
    }

    @Override
    public CardView getRoot() {
        return root;
    }

    public static NoteEditorCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflated against parent without attaching. addView on parent happens only when
     * attachToParent is true, which then needs a non-null parent.
     */
    public static NoteEditorCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.note_editor_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With one required child no labelled block is needed: a missing text_view throws at once, and
     * a root that is not a CardView fails at the cast.
     */
    public static NoteEditorCardBinding bind(View rootView) {
        int id = R.id.text_view;
        TextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView == null) {
            String missingName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingName));
        }
        return new NoteEditorCardBinding((CardView) rootView, textView);
    }
}
