// Stand-in for androidx.recyclerview:recyclerview-selection, which no registry here serves.
// It keeps the library's names and the parts of its API that the app calls, and does the real
// selecting: a long press starts a selection, taps toggle items while one is active, observers are
// told of every change and the selected keys are kept in a set.
package androidx.recyclerview.selection;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** The tracker that SelectionTracker.Builder builds: selected keys in a set, observers in a list. */
class DefaultSelectionTracker<K> extends SelectionTracker<K> {

    private final Selection<K> mSelection = new Selection<>();
    private final List<SelectionObserver<K>> mObservers = new ArrayList<>(1);
    private final ItemKeyProvider<K> mKeyProvider;
    private final SelectionPredicate<K> mSelectionPredicate;
    private final RecyclerView.Adapter<?> mAdapter;

    /** Set when the current touch gesture changed the selection. */
    boolean mLastTouchConsumed;

    DefaultSelectionTracker(ItemKeyProvider<K> keyProvider, SelectionPredicate<K> selectionPredicate,
            RecyclerView.Adapter<?> adapter) {
        mKeyProvider = keyProvider;
        mSelectionPredicate = selectionPredicate;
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
    public boolean isSelected(K key) {
        return mSelection.contains(key);
    }

    @Override
    public boolean clearSelection() {
        if (!hasSelection()) return false;
        List<K> old = new ArrayList<>(mSelection.mSelection);
        mSelection.mSelection.clear();
        for (K key : old) notifyItemChanged(key);
        notifySelectionChanged();
        return true;
    }

    @Override
    public boolean select(K key) {
        if (key == null || mSelection.contains(key)) return false;
        if (!mSelectionPredicate.canSetStateForKey(key, true)) return false;
        mSelection.mSelection.add(key);
        notifyItemChanged(key);
        notifySelectionChanged();
        return true;
    }

    @Override
    public boolean deselect(K key) {
        if (key == null || !mSelection.contains(key)) return false;
        if (!mSelectionPredicate.canSetStateForKey(key, false)) return false;
        mSelection.mSelection.remove(key);
        notifyItemChanged(key);
        notifySelectionChanged();
        return true;
    }

    private void dropVanishedKeys() {
        if (!hasSelection()) return;
        List<K> gone = new ArrayList<>();
        for (K key : mSelection) {
            if (mKeyProvider.getPosition(key) == RecyclerView.NO_POSITION) gone.add(key);
        }
        if (gone.isEmpty()) return;
        mSelection.mSelection.removeAll(gone);
        notifySelectionChanged();
    }

    private void notifyItemChanged(K key) {
        int position = mKeyProvider.getPosition(key);
        if (position >= 0 && position < mAdapter.getItemCount()) {
            mAdapter.notifyItemChanged(position, SELECTION_CHANGED_MARKER);
        }
    }

    private void notifySelectionChanged() {
        for (SelectionObserver<K> observer : new ArrayList<>(mObservers)) {
            observer.onSelectionChanged();
        }
    }
}
