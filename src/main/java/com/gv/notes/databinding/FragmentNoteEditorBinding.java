/*
 * Binds the note editor layout. inflate creates the view tree and passes its root to bind. bind
 * looks up each required child by id, wraps three of them in their own nested bindings and builds
 * one immutable holder. The first child not found stops the lookup and raises a
 * NullPointerException naming that id. Besides the eight primary fields, eleven more fields are
 * assigned the very same objects, so each alias and its primary are always identical references
 * and cannot drift apart.
 */
package com.gv.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.gv.notes.R;
import com.gv.notes.main.ui.custom_views.NoteEditText;

/**
 * View binding of res/layout/fragment_note_editor.xml. The editor's helpers name some views under
 * a second name; those fields hold the same view objects.
 */
public final class FragmentNoteEditorBinding implements ViewBinding {
    /**
     * The layout's root view. getRoot returns this same object, and bind requires it to be a
     * CoordinatorLayout or the cast there fails.
     */
    public final CoordinatorLayout root;
    public final MaterialToolbar toolbar;
    public final FloatingActionButton callFab;
    public final NoteEditText noteText;
    public final EditText titleText;
    /**
     * Nested bindings: each wraps the child view found under its id, so its own fields reach views
     * inside that sub-layout.
     */
    public final NoteEditorStyleToolbarBinding styleToolbar;
    public final NoteEditorTextSizePanelBinding textSizePanel;
    public final NoteEditorCardBinding card;

    /** Same view as noteText. */
    public final NoteEditText etNoteText;
    /** Same view as noteText. */
    public final NoteEditText textEditText;
    /** Same view as noteText. */
    public final NoteEditText noteEditText;
    /** Same view as noteText. */
    public final NoteEditText editor;
    /** Same view as titleText. */
    public final EditText etNoteTitle;
    /** Same view as titleText. */
    public final EditText titleEditText;
    /** Same binding as styleToolbar. */
    public final NoteEditorStyleToolbarBinding menuItem;
    /** Same binding as styleToolbar. */
    public final NoteEditorStyleToolbarBinding textStyleMenuItem;
    /** Same binding as textSizePanel. */
    public final NoteEditorTextSizePanelBinding tasksStyle;
    /** Same binding as textSizePanel. */
    public final NoteEditorTextSizePanelBinding textStyleBinding;
    /** Same binding as card. */
    public final NoteEditorCardBinding cardBinding;

    /**
     * Private, so instances come only from bind. All fields are final, so a new alias field will
     * not compile until it gets its own assignment here from the matching parameter.
     */
    private FragmentNoteEditorBinding(CoordinatorLayout root, MaterialToolbar toolbar, FloatingActionButton callFab,
                                      NoteEditText noteText, EditText titleText,
                                      NoteEditorStyleToolbarBinding styleToolbar,
                                      NoteEditorTextSizePanelBinding textSizePanel, NoteEditorCardBinding card) {
        this.root = root;
        this.toolbar = toolbar;
        this.callFab = callFab;
        this.noteText = noteText;
        this.titleText = titleText;
        this.styleToolbar = styleToolbar;
        this.textSizePanel = textSizePanel;
        this.card = card;
        this.etNoteText = noteText;
        this.textEditText = noteText;
        this.noteEditText = noteText;
        this.editor = noteText;
        this.etNoteTitle = titleText;
        this.titleEditText = titleText;
        this.menuItem = styleToolbar;
        this.textStyleMenuItem = styleToolbar;
        this.tasksStyle = textSizePanel;
        this.textStyleBinding = textSizePanel;
        this.cardBinding = card;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and does not attach, so the caller must add the returned root to a
     * container itself.
     */
    public static FragmentNoteEditorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentNoteEditorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build layout params for the root, and attach
        // is always false because inflate with attach true would return parent instead of the new
        // root that bind needs. Attaching is done by hand below, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_note_editor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentNoteEditorBinding bind(View rootView) {
        // id always holds the id being looked up, so after a break the message names the first
        // missing view. For example, a layout without call_fab gets past toolbar, breaks at the
        // next check, and the exception names call_fab.
        int id = R.id.toolbar;
        missingId:
        {
            // findChildViewById searches the children of rootView, not rootView itself, and yields
            // null when nothing matches.
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) break missingId;
            id = R.id.call_fab;
            FloatingActionButton callFab = ViewBindings.findChildViewById(rootView, id);
            if (callFab == null) break missingId;
            id = R.id.note_text;
            NoteEditText noteText = ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) break missingId;
            id = R.id.title_text;
            EditText titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) break missingId;
            id = R.id.style_toolbar;
            View styleToolbar = ViewBindings.findChildViewById(rootView, id);
            if (styleToolbar == null) break missingId;
            NoteEditorStyleToolbarBinding styleToolbarBinding = NoteEditorStyleToolbarBinding.bind(styleToolbar);
            id = R.id.text_size_panel;
            View textSizePanel = ViewBindings.findChildViewById(rootView, id);
            if (textSizePanel == null) break missingId;
            NoteEditorTextSizePanelBinding textSizePanelBinding = NoteEditorTextSizePanelBinding.bind(textSizePanel);
            id = R.id.card;
            View card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) break missingId;
            NoteEditorCardBinding cardBinding = NoteEditorCardBinding.bind(card);
            // The cast fails with ClassCastException if the layout's root is not a
            // CoordinatorLayout.
            return new FragmentNoteEditorBinding((CoordinatorLayout) rootView, toolbar, callFab, noteText, titleText,
                    styleToolbarBinding, textSizePanelBinding, cardBinding);
        }
        // Reached only after a break; getResourceName turns the numeric id into its full resource
        // name for the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
