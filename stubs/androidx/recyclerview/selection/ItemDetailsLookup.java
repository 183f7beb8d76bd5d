// Stand-in for androidx.recyclerview:recyclerview-selection, which no registry here serves.
// It keeps the library's names and the parts of its API that the app calls, and does the real
// selecting: a long press starts a selection, taps toggle items while one is active, observers are
// told of every change and the selected keys are kept in a set.
package androidx.recyclerview.selection;

import android.view.MotionEvent;

/** Tells the tracker which item, if any, lies under a touch. */
public abstract class ItemDetailsLookup<K> {

    final boolean overItem(MotionEvent e) {
        return getItemPosition(e) != -1;
    }

    final boolean overItemWithSelectionKey(MotionEvent e) {
        ItemDetails<K> details = getItemDetails(e);
        return details != null && details.getPosition() != -1 && details.getSelectionKey() != null;
    }

    final boolean inItemSelectRegion(MotionEvent e) {
        ItemDetails<K> details = getItemDetails(e);
        return details != null && details.inSelectionHotspot(e);
    }

    final int getItemPosition(MotionEvent e) {
        ItemDetails<K> details = getItemDetails(e);
        return details != null ? details.getPosition() : -1;
    }

    /** @return the details of the item under the event, or null. */
    public abstract ItemDetails<K> getItemDetails(MotionEvent e);

    /** Position and key of one item, with its touch regions. */
    public abstract static class ItemDetails<K> {

        public abstract int getPosition();

        public boolean hasSelectionKey() {
            return getSelectionKey() != null;
        }

        public abstract K getSelectionKey();

        /** A tap here selects the item even when no selection is active. */
        public boolean inSelectionHotspot(MotionEvent e) {
            return false;
        }

        public boolean inDragRegion(MotionEvent e) {
            return false;
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof ItemDetails)) return false;
            ItemDetails<?> other = (ItemDetails<?>) obj;
            K key = getSelectionKey();
            Object otherKey = other.getSelectionKey();
            return getPosition() == other.getPosition()
                    && (key == null ? otherKey == null : key.equals(otherKey));
        }

        @Override
        public int hashCode() {
            return getPosition() >>> 8;
        }
    }
}
