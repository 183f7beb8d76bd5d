/*
 * Binds the text size panel: a card with a field and plus and minus buttons for the text size, the
 * same for the title size, and a close button. The private constructor leaves bind as the only
 * factory. bind looks up seven children in a fixed order and throws naming the first missing id.
 * Each inflate overload inflates note_editor_text_size_panel before calling bind. The constructor
 * also sets three alias fields to the same final view references, so changes made through one name
 * show through its alias.
 */
package com.gv.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gv.notes.R;

/** View binding of res/layout/note_editor_text_size_panel.xml. */
public final class NoteEditorTextSizePanelBinding implements ViewBinding {
    public final CardView root;
    public final EditText etTextSize;
    public final ImageButton ibTextSizePlus;
    public final ImageButton ibTextSizeMinus;
    public final EditText etTitleSize;
    public final ImageButton ibTitleSizePlus;
    public final ImageButton ibTitleSizeMinus;
    public final ImageButton ibClose;
    /** The panel card (same view as root). */
    public final CardView styleCard;
    /** The text size field (same view as etTextSize). */
    public final EditText firstInput;
    /** The title size field (same view as etTitleSize). */
    public final EditText secondInput;

    /**
     * Eight views come in and eleven fields are set; the last three reuse root, etTextSize and
     * etTitleSize.
     */
    private NoteEditorTextSizePanelBinding(CardView root, EditText etTextSize, ImageButton ibTextSizePlus,
                                           ImageButton ibTextSizeMinus, EditText etTitleSize,
                                           ImageButton ibTitleSizePlus, ImageButton ibTitleSizeMinus,
                                           ImageButton ibClose) {
        this.root = root;
        this.etTextSize = etTextSize;
        this.ibTextSizePlus = ibTextSizePlus;
        this.ibTextSizeMinus = ibTextSizeMinus;
        this.etTitleSize = etTitleSize;
        this.ibTitleSizePlus = ibTitleSizePlus;
        this.ibTitleSizeMinus = ibTitleSizeMinus;
        this.ibClose = ibClose;
        this.styleCard = root;
        this.firstInput = etTextSize;
        this.secondInput = etTitleSize;
    }

    @Override
    public CardView getRoot() {
        return root;
    }

    public static NoteEditorTextSizePanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent, if given, only shapes layout params during inflation. attachToParent true requires
     * it to be non-null for addView.
     */
    public static NoteEditorTextSizePanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.note_editor_text_size_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NoteEditorTextSizePanelBinding bind(View rootView) {
        // id is reassigned before each of the seven lookups, so a break leaves it on the missing
        // view. With ib_title_size_plus and ib_close both gone, the message names
        // ib_title_size_plus.
        int id = R.id.et_text_size;
        missingId:
        {
            EditText etTextSize = ViewBindings.findChildViewById(rootView, id);
            if (etTextSize == null) break missingId;
            id = R.id.ib_text_size_plus;
            ImageButton ibTextSizePlus = ViewBindings.findChildViewById(rootView, id);
            if (ibTextSizePlus == null) break missingId;
            id = R.id.ib_text_size_minus;
            ImageButton ibTextSizeMinus = ViewBindings.findChildViewById(rootView, id);
            if (ibTextSizeMinus == null) break missingId;
            id = R.id.et_title_size;
            EditText etTitleSize = ViewBindings.findChildViewById(rootView, id);
            if (etTitleSize == null) break missingId;
            id = R.id.ib_title_size_plus;
            ImageButton ibTitleSizePlus = ViewBindings.findChildViewById(rootView, id);
            if (ibTitleSizePlus == null) break missingId;
            id = R.id.ib_title_size_minus;
            ImageButton ibTitleSizeMinus = ViewBindings.findChildViewById(rootView, id);
            if (ibTitleSizeMinus == null) break missingId;
            id = R.id.ib_close;
            ImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
            if (ibClose == null) break missingId;
            // The root must be a CardView; otherwise ClassCastException follows even when all
            // seven children exist.
            return new NoteEditorTextSizePanelBinding((CardView) rootView, etTextSize, ibTextSizePlus,
                    ibTextSizeMinus, etTitleSize, ibTitleSizePlus, ibTitleSizeMinus, ibClose);
        }
        // getResourceName maps the numeric id back to its full resource name for the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
