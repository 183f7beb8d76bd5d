/*
 * Caps the lifecycle of the fragments held by a MainPagerAdapter to match the page its ViewPager2
 * shows: RESUMED for the fragment of the current item id, and STARTED for every other added
 * fragment. Only the current fragment gets its menu made visible. updateFragmentVisibility first
 * passes several guards, then records the submitted id in primaryItemId, so repeat calls for the
 * same page do nothing unless forced. viewPager, which getViewPager can supply, must be set before
 * the first call, because it is read without a null check.
 */
package app.biometric;

import recycler.DataObserver;

import app.main.ui.PageChangeCallback;
import app.main.ui.MainPagerAdapter;

import android.view.ViewParent;

import androidx.appcompat.widget.b0_2;
import androidx.core.view.C_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.a_2;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import collections.LongSparseMap;

import paging.PageCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FragmentMaxLifecycleUpdater {
    public final MainPagerAdapter adapter;
    public ViewPager2 viewPager;
    /**
     * Item id most recently made primary. It is -1 until the first submission, so a first call
     * goes ahead without forceSubmit unless the current item's id is itself -1.
     */
    public long primaryItemId;
    public PageCallback pageChangeCallback;
    public PageChangeCallback lifecycleObserver;
    public DataObserver adapterDataObserver;

    public FragmentMaxLifecycleUpdater(MainPagerAdapter adapter) {
        this.adapter = adapter;
        this.primaryItemId = -1;
    }

    /**
     * Throws IllegalStateException when the RecyclerView's parent is anything but a ViewPager2,
     * including when it has no parent, which then shows as null in the message.
     */
    public static ViewPager2 getViewPager(RecyclerView recyclerView) {
        ViewParent parent = recyclerView.getParent();
        if (parent instanceof ViewPager2) {
            return (ViewPager2) parent;
        }
        throw new IllegalStateException("Expected ViewPager2 instance. Got: " + parent);
    }

    /**
     * Brings the fragments of the adapter to their maximum lifecycle state for the current page.
     *
     * @param forceSubmit applies the states even if the current item has not changed.
     */
    public final void updateFragmentVisibility(boolean forceSubmit) {
        FragmentManager fm = this.adapter.fragmentManager;
        if (fm.O()) {
            return;
        }
        // Only SCROLL_STATE_IDLE passes; while the pager is dragging or settling nothing changes,
        // and primaryItemId keeps its old value.
        if (this.viewPager.getScrollState() != ViewPager2.SCROLL_STATE_IDLE) {
            return;
        }
        LongSparseMap fragments = this.adapter.fragments;
        if (fragments.isEmpty() || adapter.getItemCount() == 0) {
            return; // there's no data to be shown
        }
        int currentItem = viewPager.getCurrentItem();
        // Guards against a stale index before getItemId is called, e.g. current item 4 after the
        // adapter shrank to 3 items.
        if (currentItem >= adapter.getItemCount()) {
            return;
        }
        long currentItemId = adapter.getItemId(currentItem);
        if (currentItemId == primaryItemId && !forceSubmit) {
            return; // current item, and no force required, do nothing!
        }
        Fragment currentItemFragment = (Fragment) fragments.get(currentItemId);
        if (currentItemFragment == null || !currentItemFragment.isAdded()) {
            return; // fragment not currently available
        }
        primaryItemId = currentItemId; // set before running patches

        a_2 transaction = new a_2(fm);
        ArrayList<List> allPreAddCallbacks = new ArrayList<>();
        Fragment toResume = null;
        // Relies on primaryItemId having been set just above. For fragments keyed 10, 11 and 12
        // with current id 11, ids 10 and 12 are capped at STARTED here, and 11 is held in toResume
        // until after the loop.
        for (int ix = 0; ix < fragments.size(); ix++) {
            long itemId = fragments.keyAt(ix);
            Fragment fragment = (Fragment) fragments.valueAt(ix);
            // Fragments that are not added are skipped entirely: they get no lifecycle cap and no
            // menu visibility change.
            if (!fragment.isAdded()) {
                continue;
            }
            if (itemId != primaryItemId) {
                transaction.i(fragment, Lifecycle.State.STARTED);
                C_2 callbacks = adapter.callbacks;
                ArrayList v = new ArrayList();
                Iterator iterator = ((CopyOnWriteArrayList) callbacks.d).iterator();
                // any registered callback ends in an exception
                if (iterator.hasNext()) {
                    b0_2.u(iterator.next());
                    throw null;
                }
                allPreAddCallbacks.add(v);
            } else {
                toResume = fragment;
            }
            fragment.setMenuVisibility(itemId == primaryItemId);
        }
        // The RESUMED cap is queued after every STARTED one, so it comes last in the transaction.
        if (toResume != null) {
            transaction.i(toResume, Lifecycle.State.RESUMED); // patch the resumed fragment
            C_2 callbacks = adapter.callbacks;
            ArrayList v = new ArrayList();
            Iterator iterator = ((CopyOnWriteArrayList) callbacks.d).iterator();
            if (iterator.hasNext()) {
                b0_2.u(iterator.next());
                throw null;
            }
            allPreAddCallbacks.add(v);
        }
        if (!transaction.a.isEmpty()) {
            transaction.f(); // apply the fragment transactions
            // Reversing fires the lists starting with the resumed fragment's and ending with the
            // first STARTED one's.
            Collections.reverse(allPreAddCallbacks);
            for (List preAddCallbacks : allPreAddCallbacks) {
                C_2.q(preAddCallbacks); // fire the patched callbacks
            }
        }
    }
}
