/*
 * Wraps the activity_main root, a FragmentContainerView, for getRoot; with no inflate or bind
 * here, callers build it from a container they already hold.
 */
package com.gv.notes.databinding;


import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

/** Binding of activity_main: the root is the NavHostFragment's container. */
public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    private final FragmentContainerView rootView;

    public ActivityMainBinding(@NonNull FragmentContainerView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FragmentContainerView getRoot() {
        return rootView;
    }
}
