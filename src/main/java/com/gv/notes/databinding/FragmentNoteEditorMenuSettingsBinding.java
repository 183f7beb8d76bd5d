/*
 * Binds the menu settings layout: inflate builds the view tree, and bind looks up a RecyclerView,
 * a Button and a toolbar by id. If any is absent, bind throws a NullPointerException that names
 * the first id not found. The class does not implement ViewBinding, so callers reach the inflated
 * root through the public root field instead of getRoot.
 */
package com.gv.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.gv.notes.R;

/**
 * View binding for layout fragment_note_editor_menu_settings.xml, as the build tools would generate it.
 */
public final class FragmentNoteEditorMenuSettingsBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Holds the Button found under R.id.resetButton.
     */
    @NonNull
    public final Button divider;

    @NonNull
    public final Toolbar toolbar;

    public FragmentNoteEditorMenuSettingsBinding(@NonNull ConstraintLayout root, @NonNull RecyclerView recyclerView, @NonNull Button divider, @NonNull Toolbar toolbar) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.divider = divider;
        this.toolbar = toolbar;
    }

    @NonNull
    public static FragmentNoteEditorMenuSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNoteEditorMenuSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false so inflate returns the new root rather than parent. Attaching is
        // done by hand below, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_note_editor_menu_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNoteEditorMenuSettingsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.menuItemsList;
            // View.findViewById also tests rootView itself before its descendants, unlike the
            // ViewBindings lookup used in the note editor binding.
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.resetButton;
            Button divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            // Casting fails with ClassCastException if the layout's root is not a
            // ConstraintLayout.
            return new FragmentNoteEditorMenuSettingsBinding((ConstraintLayout) rootView, recyclerView, divider, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
