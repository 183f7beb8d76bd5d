/*
 * Binds the main screen tabs settings screen: an add button, a RecyclerView for the list and a
 * toolbar inside a ConstraintLayout. The inflate overloads build main_screen_tabs_settings and
 * pass the root to bind. bind finds the three views in order and either returns them in one object
 * or throws naming the first missing id. The class does not implement ViewBinding, so the root
 * field is the only way to reach the root view.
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
 * View binding for layout main_screen_tabs_settings.xml, as the build tools would generate it.
 */
public final class MainScreenTabsSettingsBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final Button addBtn;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Toolbar toolbar;

    public MainScreenTabsSettingsBinding(@NonNull ConstraintLayout root, @NonNull Button addBtn, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar) {
        this.root = root;
        this.addBtn = addBtn;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @NonNull
    public static MainScreenTabsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainScreenTabsSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent true with a null parent fails at addView; with false, the returned root
        // is left detached.
        View root = inflater.inflate(R.layout.main_screen_tabs_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainScreenTabsSettingsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.add_btn;
            Button addBtn = rootView.findViewById(id);
            if (addBtn == null) {
                break missingId;
            }
            // The view with id rv_recycler_view fills the recyclerView field.
            id = R.id.rv_recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            return new MainScreenTabsSettingsBinding((ConstraintLayout) rootView, addBtn, recyclerView, toolbar);
        }
        // getResourceName turns the numeric id back into its full name, so a missing toolbar
        // reports a name ending in id/toolbar rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
