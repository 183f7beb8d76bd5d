/*
 * Binds the fragment_editor_sessions layout into a CoordinatorLayout root plus its toolbar,
 * rv_sessions list, btn_new_session button, ib_delete_sessions button and
 * tv_no_unfinished_sessions text. The constructor is private, so instances come only from bind,
 * directly or through inflate. bind looks up the five ids in a fixed order and throws a
 * NullPointerException naming the first one missing.
 */
package com.gv.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.gv.notes.R;

/** View binding of res/layout/fragment_editor_sessions.xml. */
public final class FragmentEditorSessionsBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final MaterialToolbar toolbar;
    public final RecyclerView rvSessions;
    public final MaterialButton btnNewSession;
    public final ImageButton ibDeleteSessions;
    public final TextView tvNoUnfinishedSessions;

    /**
     * Kept private so every instance has passed the lookups in bind.
     */
    private FragmentEditorSessionsBinding(CoordinatorLayout root, MaterialToolbar toolbar, RecyclerView rvSessions,
                                          MaterialButton btnNewSession, ImageButton ibDeleteSessions,
                                          TextView tvNoUnfinishedSessions) {
        this.root = root;
        this.toolbar = toolbar;
        this.rvSessions = rvSessions;
        this.btnNewSession = btnNewSession;
        this.ibDeleteSessions = ibDeleteSessions;
        this.tvNoUnfinishedSessions = tvNoUnfinishedSessions;
    }

    @Override
    public CoordinatorLayout getRoot() {
        // getRoot returns the same CoordinatorLayout exposed as the root field.
        return root;
    }

    public static FragmentEditorSessionsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentEditorSessionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters; attaching is a separate step below, run
        // only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_editor_sessions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentEditorSessionsBinding bind(View rootView) {
        // id starts at the toolbar id and is advanced before each lookup, so after a break it
        // names the view that was not found.
        int id = R.id.toolbar;
        missingId:
        {
            MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) break missingId;
            id = R.id.rv_sessions;
            RecyclerView rvSessions = ViewBindings.findChildViewById(rootView, id);
            if (rvSessions == null) break missingId;
            id = R.id.btn_new_session;
            MaterialButton btnNewSession = ViewBindings.findChildViewById(rootView, id);
            if (btnNewSession == null) break missingId;
            id = R.id.ib_delete_sessions;
            ImageButton ibDeleteSessions = ViewBindings.findChildViewById(rootView, id);
            if (ibDeleteSessions == null) break missingId;
            id = R.id.tv_no_unfinished_sessions;
            TextView tvNoUnfinishedSessions = ViewBindings.findChildViewById(rootView, id);
            if (tvNoUnfinishedSessions == null) break missingId;
            // Reached only when all five views exist; the cast assumes the layout root is a
            // CoordinatorLayout.
            return new FragmentEditorSessionsBinding((CoordinatorLayout) rootView, toolbar, rvSessions, btnNewSession,
                    ibDeleteSessions, tvNoUnfinishedSessions);
        }
        // For example, if the layout lacks ib_delete_sessions, the first three lookups pass, id is
        // left at ib_delete_sessions and its resource name goes into the message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
