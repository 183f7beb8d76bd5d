// Stand-in for androidx.recyclerview:recyclerview-selection, which no registry here serves.
// It keeps the library's names and the parts of its API that the app calls, and does the real
// selecting: a long press starts a selection, taps toggle items while one is active, observers are
// told of every change and the selected keys are kept in a set.
package androidx.recyclerview.selection;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** The tracker that SelectionTracker.Builder builds: selected keys in a set, observers in a list. */
class DefaultSelectionTracker<K> extends SelectionTracker<K> {

    private static final String EXTRA_SELECTION_PREFIX = "androidx.recyclerview.selection";

    private final Selection<K> mSelection = new Selection<>();
    private final List<SelectionObserver<K>> mObservers = new ArrayList<>(1);
    private final String mSelectionId;
    private final ItemKeyProvider<K> mKeyProvider;
    private final SelectionPredicate<K> mSelectionPredicate;
    private final StorageStrategy<K> mStorage;
    private final RecyclerView.Adapter<?> mAdapter;

    /** Set when the current touch gesture changed the selection. */
    boolean mLastTouchConsumed;

    DefaultSelectionTracker(String selectionId, ItemKeyProvider<K> keyProvider,
            SelectionPredicate<K> selectionPredicate, StorageStrategy<K> storage,
            RecyclerView.Adapter<?> adapter) {
        mSelectionId = selectionId;
        mKeyProvider = keyProvider;
        mSelectionPredicate = selectionPredicate;
        mStorage = storage;
        mAdapter = adapter;
        // Keys whose items leave the adapter leave the selection too.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                dropVanishedKeys();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                dropVanishedKeys();
            }
        });
    }

    @Override
    public void addObserver(SelectionObserver<K> observer) {
        mObservers.add(observer);
    }

    @Override
    public boolean hasSelection() {
        return !mSelection.isEmpty();
    }

    @Override
    public Selection<K> getSelection() {
        return mSelection;
    }

    @Override
    public void copySelection(MutableSelection<K> dest) {
        dest.copyFrom(mSelection);
    }

    @Override
    public boolean isSelected(K key) {
        return mSelection.contains(key);
    }

    @Override
    public boolean setItemsSelected(Iterable<K> keys, boolean selected) {
        boolean changed = false;
        for (K key : keys) {
            changed |= selected ? selectOne(key) : deselectOne(key);
        }
        if (changed) notifySelectionChanged();
        return changed;
    }

    @Override
    public boolean clearSelection() {
        if (!hasSelection()) return false;
        List<K> old = new ArrayList<>(mSelection.mSelection);
        mSelection.mSelection.clear();
        for (K key : old) notifyItemStateChanged(key, false);
        notifySelectionChanged();
        return true;
    }

    @Override
    public boolean select(K key) {
        if (!selectOne(key)) return false;
        notifySelectionChanged();
        return true;
    }

    @Override
    public boolean deselect(K key) {
        if (!deselectOne(key)) return false;
        notifySelectionChanged();
        return true;
    }

    private boolean selectOne(K key) {
        if (key == null || mSelection.contains(key)) return false;
        if (!mSelectionPredicate.canSetStateForKey(key, true)) return false;
        if (!mSelectionPredicate.canSelectMultiple() && hasSelection()) {
            List<K> old = new ArrayList<>(mSelection.mSelection);
            mSelection.mSelection.clear();
            for (K oldKey : old) notifyItemStateChanged(oldKey, false);
        }
        mSelection.mSelection.add(key);
        notifyItemStateChanged(key, true);
        return true;
    }

    private boolean deselectOne(K key) {
        if (key == null || !mSelection.contains(key)) return false;
        if (!mSelectionPredicate.canSetStateForKey(key, false)) return false;
        mSelection.mSelection.remove(key);
        notifyItemStateChanged(key, false);
        return true;
    }

    private void dropVanishedKeys() {
        if (!hasSelection() || !mKeyProvider.hasAccess(ItemKeyProvider.SCOPE_MAPPED)) return;
        List<K> gone = new ArrayList<>();
        for (K key : mSelection) {
            if (mKeyProvider.getPosition(key) == RecyclerView.NO_POSITION) gone.add(key);
        }
        if (gone.isEmpty()) return;
        for (K key : gone) {
            mSelection.mSelection.remove(key);
            for (SelectionObserver<K> observer : new ArrayList<>(mObservers)) {
                observer.onItemStateChanged(key, false);
            }
        }
        for (SelectionObserver<K> observer : new ArrayList<>(mObservers)) {
            observer.onSelectionRefresh();
        }
        notifySelectionChanged();
    }

    private void notifyItemStateChanged(K key, boolean selected) {
        int position = mKeyProvider.getPosition(key);
        if (position >= 0 && position < mAdapter.getItemCount()) {
            mAdapter.notifyItemChanged(position, SELECTION_CHANGED_MARKER);
        }
        for (SelectionObserver<K> observer : new ArrayList<>(mObservers)) {
            observer.onItemStateChanged(key, selected);
        }
    }

    private void notifySelectionChanged() {
        for (SelectionObserver<K> observer : new ArrayList<>(mObservers)) {
            observer.onSelectionChanged();
        }
    }

    private String getInstanceStateKey() {
        return EXTRA_SELECTION_PREFIX + ":" + mSelectionId;
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        if (mSelection.isEmpty()) return;
        state.putBundle(getInstanceStateKey(), mStorage.asBundle(mSelection));
    }

    @Override
    public void onRestoreInstanceState(Bundle state) {
        if (state == null) return;
        Bundle stored = state.getBundle(getInstanceStateKey());
        if (stored == null) return;
        Selection<K> restored = mStorage.asSelection(stored);
        if (restored == null || restored.isEmpty()) return;
        for (K key : restored) selectOne(key);
        for (SelectionObserver<K> observer : new ArrayList<>(mObservers)) {
            observer.onSelectionRestored();
        }
        notifySelectionChanged();
    }
}
