/*
 * Binds the notes style settings layout, which has two numbered sets of views: a card, a note
 * layout, a folder icon, a pin icon, a date and a text, suffixed 1 and 2. It also has a list and a
 * toolbar. bind looks up fourteen ids in a fixed order and stops at the first one not found,
 * throwing a NullPointerException that names it. Only when all are present does it build the
 * holder. The two note layouts are required but not stored, so their presence is checked and then
 * dropped.
 */
package com.gv.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * View binding for layout fragment_notes_style_settings.xml, as the build tools would generate it.
 */
public final class FragmentNotesStyleSettingsBinding {
    /**
     * No getRoot exists because the class does not implement ViewBinding, so this field is the
     * only handle on the inflated root.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final CardView cardView2;

    @NonNull
    public final ImageView ivFolderIcon1;

    @NonNull
    public final ImageView ivFolderIcon2;

    @NonNull
    public final ImageView ivPinIcon1;

    @NonNull
    public final ImageView ivPinIcon2;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvDate1;

    @NonNull
    public final TextView tvDate2;

    @NonNull
    public final TextView tvText1;

    @NonNull
    public final TextView tvText2;

    /**
     * Public, so a holder can also be built directly from views already in hand; bind is the path
     * that checks each one exists.
     */
    public FragmentNotesStyleSettingsBinding(@NonNull ConstraintLayout root, @NonNull CardView cardView, @NonNull CardView cardView2, @NonNull ImageView ivFolderIcon1, @NonNull ImageView ivFolderIcon2, @NonNull ImageView ivPinIcon1, @NonNull ImageView ivPinIcon2, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar, @NonNull TextView tvDate1, @NonNull TextView tvDate2, @NonNull TextView tvText1, @NonNull TextView tvText2) {
        this.root = root;
        this.cardView = cardView;
        this.cardView2 = cardView2;
        this.ivFolderIcon1 = ivFolderIcon1;
        this.ivFolderIcon2 = ivFolderIcon2;
        this.ivPinIcon1 = ivPinIcon1;
        this.ivPinIcon2 = ivPinIcon2;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.tvDate1 = tvDate1;
        this.tvDate2 = tvDate2;
        this.tvText1 = tvText1;
        this.tvText2 = tvText2;
    }

    @NonNull
    public static FragmentNotesStyleSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNotesStyleSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so the new root is returned rather than parent; the manual addView
        // that follows requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_notes_style_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNotesStyleSettingsBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a break it still holds the id that was not
        // found.
        int id;
        missingId: {
            id = R.id.cardView;
            CardView cardView = rootView.findViewById(id);
            if (cardView == null) {
                break missingId;
            }
            id = R.id.cardView2;
            CardView cardView2 = rootView.findViewById(id);
            if (cardView2 == null) {
                break missingId;
            }
            id = R.id.clNote1;
            // clNote1 and clNote2 must exist for bind to succeed, yet neither is passed to the
            // constructor, so no field exposes them.
            ConstraintLayout view2 = rootView.findViewById(id);
            if (view2 == null) {
                break missingId;
            }
            id = R.id.clNote2;
            ConstraintLayout view3 = rootView.findViewById(id);
            if (view3 == null) {
                break missingId;
            }
            id = R.id.ivFolderIcon1;
            ImageView ivFolderIcon1 = rootView.findViewById(id);
            if (ivFolderIcon1 == null) {
                break missingId;
            }
            id = R.id.ivFolderIcon2;
            ImageView ivFolderIcon2 = rootView.findViewById(id);
            if (ivFolderIcon2 == null) {
                break missingId;
            }
            id = R.id.ivPinIcon1;
            ImageView ivPinIcon1 = rootView.findViewById(id);
            if (ivPinIcon1 == null) {
                break missingId;
            }
            id = R.id.ivPinIcon2;
            ImageView ivPinIcon2 = rootView.findViewById(id);
            if (ivPinIcon2 == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.tvDate1;
            TextView tvDate1 = rootView.findViewById(id);
            if (tvDate1 == null) {
                break missingId;
            }
            id = R.id.tvDate2;
            TextView tvDate2 = rootView.findViewById(id);
            if (tvDate2 == null) {
                break missingId;
            }
            id = R.id.tvText1;
            TextView tvText1 = rootView.findViewById(id);
            if (tvText1 == null) {
                break missingId;
            }
            id = R.id.tvText2;
            TextView tvText2 = rootView.findViewById(id);
            if (tvText2 == null) {
                break missingId;
            }
            // Arguments match constructor parameters by position. Several share a type, so
            // swapping two of them would still compile but bind the wrong view. The root must also
            // be a ConstraintLayout for the cast to succeed.
            return new FragmentNotesStyleSettingsBinding((ConstraintLayout) rootView, cardView, cardView2, ivFolderIcon1, ivFolderIcon2, ivPinIcon1, ivPinIcon2, recyclerView, toolbar, tvDate1, tvDate2, tvText1, tvText2);
        }
        // For example, a layout lacking only tvDate2 passes the twelve earlier lookups and then
        // fails here, with the message naming tvDate2.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
