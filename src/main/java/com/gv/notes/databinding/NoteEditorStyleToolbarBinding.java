/*
 * Binds the style toolbar: highlight and text color icons plus italic, bold and underline buttons
 * in a LinearLayout. Instances come only from bind, because the constructor is private. bind
 * checks the five children in order and either builds the binding or throws naming the first
 * missing id. Both inflate overloads inflate note_editor_style_toolbar and then call bind.
 */
package com.gv.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gv.notes.R;

/** View binding of res/layout/note_editor_style_toolbar.xml. */
public final class NoteEditorStyleToolbarBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageView ivTextHighlight;
    public final ImageView ivTextColor;
    public final ImageButton btnItalic;
    public final ImageButton btnBold;
    public final ImageButton btnUnderline;
    /** The icon button showing the selected toolbar icon (same view as ivTextColor). */
    public final ImageView icon;
    /** The toolbar itself (same view as root). */
    public final LinearLayout container;

    /**
     * Six views come in but eight fields are set: the two extra fields are filled here from
     * arguments already passed, never looked up on their own.
     */
    private NoteEditorStyleToolbarBinding(LinearLayout root, ImageView ivTextHighlight, ImageView ivTextColor,
                                          ImageButton btnItalic, ImageButton btnBold, ImageButton btnUnderline) {
        this.root = root;
        this.ivTextHighlight = ivTextHighlight;
        this.ivTextColor = ivTextColor;
        this.btnItalic = btnItalic;
        this.btnBold = btnBold;
        this.btnUnderline = btnUnderline;
        this.icon = ivTextColor;
        this.container = root;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static NoteEditorStyleToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets parent for layout params but never attaches. addView runs only when
     * attachToParent is true, which needs a non-null parent.
     */
    public static NoteEditorStyleToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.note_editor_style_toolbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NoteEditorStyleToolbarBinding bind(View rootView) {
        // id starts at the first lookup and is advanced before each later one, so the throw below
        // reports the right name. For example, with btn_bold missing, btn_underline is never
        // searched.
        int id = R.id.iv_text_highlight;
        missingId:
        {
            ImageView ivTextHighlight = ViewBindings.findChildViewById(rootView, id);
            if (ivTextHighlight == null) break missingId;
            id = R.id.iv_text_color;
            ImageView ivTextColor = ViewBindings.findChildViewById(rootView, id);
            if (ivTextColor == null) break missingId;
            id = R.id.btn_italic;
            ImageButton btnItalic = ViewBindings.findChildViewById(rootView, id);
            if (btnItalic == null) break missingId;
            id = R.id.btn_bold;
            ImageButton btnBold = ViewBindings.findChildViewById(rootView, id);
            if (btnBold == null) break missingId;
            id = R.id.btn_underline;
            ImageButton btnUnderline = ViewBindings.findChildViewById(rootView, id);
            if (btnUnderline == null) break missingId;
            // The cast fails with ClassCastException if the root is not a LinearLayout.
            return new NoteEditorStyleToolbarBinding((LinearLayout) rootView, ivTextHighlight, ivTextColor,
                    btnItalic, btnBold, btnUnderline);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
