// Stand-in for androidx.recyclerview:recyclerview-selection, which no registry here serves.
// It keeps the library's names and the parts of its API that the app calls, and does the real
// selecting: a long press starts a selection, taps toggle items while one is active, observers are
// told of every change and the selected keys are kept in a set.
package androidx.recyclerview.selection;

import android.view.MotionEvent;

/** Tells the tracker which item, if any, lies under a touch. */
public abstract class ItemDetailsLookup<K> {

    /** @return the details of the item under the event, or null. */
    public abstract ItemDetails<K> getItemDetails(MotionEvent e);

    /** Position and key of one item, and where a tap selects it. */
    public abstract static class ItemDetails<K> {

        public abstract int getPosition();

        public abstract K getSelectionKey();

        /** A tap here selects the item even when no selection is active. */
        public boolean inSelectionHotspot(MotionEvent e) {
            return false;
        }
    }
}
