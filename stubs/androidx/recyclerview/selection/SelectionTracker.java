// Stand-in for androidx.recyclerview:recyclerview-selection, which no registry here serves.
// It keeps the library's names and the parts of its API that the app calls, and does the real
// selecting: a long press starts a selection, taps toggle items while one is active, observers are
// told of every change and the selected keys are kept in a set.
package androidx.recyclerview.selection;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/** Keeps the selected keys of a RecyclerView and tells observers of each change. */
public abstract class SelectionTracker<K> {

    /** Payload of the notifyItemChanged calls made when an item's selected state changes. */
    public static final String SELECTION_CHANGED_MARKER = "Selection-Changed";

    public abstract void addObserver(SelectionObserver<K> observer);

    public abstract boolean hasSelection();

    public abstract Selection<K> getSelection();

    public abstract boolean isSelected(K key);

    public abstract boolean clearSelection();

    public abstract boolean select(K key);

    public abstract boolean deselect(K key);

    /** Called back on each change of the selection. */
    public abstract static class SelectionObserver<K> {

        public void onSelectionChanged() {
        }
    }

    /** Decides which items may be selected. */
    public abstract static class SelectionPredicate<K> {

        public abstract boolean canSetStateForKey(K key, boolean nextState);
    }

    /** Builds a tracker and hooks it to the RecyclerView's touches and adapter. */
    public static final class Builder<K> {

        private final RecyclerView mRecyclerView;
        private final ItemKeyProvider<K> mKeyProvider;
        private final ItemDetailsLookup<K> mDetailsLookup;
        private SelectionPredicate<K> mSelectionPredicate = SelectionPredicates.createSelectAnything();

        public Builder(String selectionId, RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
                ItemDetailsLookup<K> detailsLookup, StorageStrategy<K> storage) {
            if (selectionId == null || selectionId.trim().isEmpty()) {
                throw new IllegalArgumentException("selectionId must not be empty");
            }
            if (recyclerView.getAdapter() == null) {
                throw new IllegalArgumentException("RecyclerView must have an adapter");
            }
            mRecyclerView = recyclerView;
            mKeyProvider = keyProvider;
            mDetailsLookup = detailsLookup;
        }

        public Builder<K> withSelectionPredicate(SelectionPredicate<K> predicate) {
            mSelectionPredicate = predicate;
            return this;
        }

        public SelectionTracker<K> build() {
            final RecyclerView.Adapter<?> adapter = mRecyclerView.getAdapter();
            final DefaultSelectionTracker<K> tracker = new DefaultSelectionTracker<>(
                    mKeyProvider, mSelectionPredicate, adapter);

            final GestureDetector detector = new GestureDetector(mRecyclerView.getContext(),
                    new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onDown(MotionEvent e) {
                            return true;
                        }

                        @Override
                        public void onLongPress(MotionEvent e) {
                            ItemDetailsLookup.ItemDetails<K> details = mDetailsLookup.getItemDetails(e);
                            if (details == null || details.getPosition() == RecyclerView.NO_POSITION) return;
                            K key = details.getSelectionKey();
                            if (key == null) return;
                            if (!tracker.isSelected(key)) {
                                tracker.select(key);
                                tracker.mLastTouchConsumed = true;
                            }
                        }

                        @Override
                        public boolean onSingleTapUp(MotionEvent e) {
                            ItemDetailsLookup.ItemDetails<K> details = mDetailsLookup.getItemDetails(e);
                            if (details == null || details.getPosition() == RecyclerView.NO_POSITION) {
                                return false;
                            }
                            K key = details.getSelectionKey();
                            if (key == null) return false;
                            if (tracker.hasSelection() || details.inSelectionHotspot(e)) {
                                if (tracker.isSelected(key)) tracker.deselect(key);
                                else tracker.select(key);
                                tracker.mLastTouchConsumed = true;
                                return true;
                            }
                            return false;
                        }
                    });

            mRecyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                    if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        tracker.mLastTouchConsumed = false;
                    }
                    detector.onTouchEvent(e);
                    // A gesture that changed the selection is not passed on as a click to the item,
                    // so a tap that toggles an item never also opens it.
                    if (tracker.mLastTouchConsumed && e.getActionMasked() == MotionEvent.ACTION_UP) {
                        tracker.mLastTouchConsumed = false;
                        return true;
                    }
                    return false;
                }

                @Override
                public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                }
            });
            return tracker;
        }
    }
}
