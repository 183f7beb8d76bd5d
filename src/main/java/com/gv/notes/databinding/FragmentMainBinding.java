/*
 * Builds no views itself: the constructor takes the LinearLayout root, a nested
 * ActionBarButtonsBinding and the tab, toolbar and pager views already found by the caller, and
 * getRoot returns that root.
 */
package com.gv.notes.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/** Binding of fragment_main (MainFragment looks its views up itself). */
public final class FragmentMainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ActionBarButtonsBinding actionBar;
    @NonNull
    public final TabLayout tabLayout;
    /**
     * This is the AppCompat Toolbar type, not the Material toolbar used by other bindings in this
     * package.
     */
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ViewPager2 pager;

    public FragmentMainBinding(@NonNull LinearLayout rootView, @NonNull ActionBarButtonsBinding actionBar,
            @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.pager = pager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
