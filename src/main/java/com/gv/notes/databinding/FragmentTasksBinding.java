/*
 * Binds the tasks screen layout through the ViewBinding contract, with getRoot returning the
 * RelativeLayout root held privately. inflate creates the tree, and bind looks up eight children
 * by id in a fixed order. It stops at the first that is absent and throws a NullPointerException
 * naming it. The held views include a Compose host, a text field, a floating action button, a
 * custom FloatingActionMode, a LinearLayout, two Material buttons and the task list.
 */
package com.gv.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.gv.notes.R;
import com.gv.notes.main.ui.custom_views.FloatingActionMode;

/**
 * View binding for layout/fragment_tasks.xml, as AGP generates it.
 */
public final class FragmentTasksBinding implements ViewBinding {
    /**
     * Private; callers reach the root only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final EditText editText;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final FloatingActionMode actionMode;

    @NonNull
    public final LinearLayout hintsGroup;

    @NonNull
    public final MaterialButton hideFinishedButton;

    @NonNull
    public final MaterialButton mbApply;

    @NonNull
    public final RecyclerView rvTasks;

    /**
     * Public, so a holder can be built from views already in hand; only bind enforces that each
     * exists and that the root is a RelativeLayout.
     */
    public FragmentTasksBinding(@NonNull RelativeLayout rootView, @NonNull ComposeView composeView, @NonNull EditText editText, @NonNull FloatingActionButton fab, @NonNull FloatingActionMode actionMode, @NonNull LinearLayout hintsGroup, @NonNull MaterialButton hideFinishedButton, @NonNull MaterialButton mbApply, @NonNull RecyclerView rvTasks) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.editText = editText;
        this.fab = fab;
        this.actionMode = actionMode;
        this.hintsGroup = hintsGroup;
        this.hideFinishedButton = hideFinishedButton;
        this.mbApply = mbApply;
        this.rvTasks = rvTasks;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTasksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTasksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is kept false so inflate returns the new root; attaching happens below and needs
        // a non-null parent.
        View root = inflater.inflate(R.layout.fragment_tasks, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTasksBinding bind(@NonNull View rootView) {
        // The initial 0 is never read, because the first lookup overwrites id before any break can
        // occur.
        int id = 0;
        missingId: {
            id = R.id.composeView;
            // The search covers only the views below rootView, so an id set on the root itself
            // would count as absent.
            ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
            if (composeView == null) {
                break missingId;
            }

            id = R.id.edit_text;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.fab;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }

            id = R.id.action_mode;
            // The generic return of findChildViewById is cast on assignment, so a view of another
            // class under this id fails with ClassCastException.
            FloatingActionMode actionMode = ViewBindings.findChildViewById(rootView, id);
            if (actionMode == null) {
                break missingId;
            }

            id = R.id.hints_group;
            LinearLayout hintsGroup = ViewBindings.findChildViewById(rootView, id);
            if (hintsGroup == null) {
                break missingId;
            }

            id = R.id.hide_finished_button;
            MaterialButton hideFinishedButton = ViewBindings.findChildViewById(rootView, id);
            if (hideFinishedButton == null) {
                break missingId;
            }

            id = R.id.mb_apply;
            MaterialButton mbApply = ViewBindings.findChildViewById(rootView, id);
            if (mbApply == null) {
                break missingId;
            }

            id = R.id.rv_tasks;
            RecyclerView rvTasks = ViewBindings.findChildViewById(rootView, id);
            if (rvTasks == null) {
                break missingId;
            }

            return new FragmentTasksBinding((RelativeLayout) rootView, composeView, editText, fab, actionMode, hintsGroup, hideFinishedButton, mbApply, rvTasks);
        }
        // Reached only after a break, with id holding the failed lookup; for instance, rv_tasks if
        // only the list is absent.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
