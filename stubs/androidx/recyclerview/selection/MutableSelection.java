// Stand-in for androidx.recyclerview:recyclerview-selection, which no registry here serves.
// It keeps the library's names and the parts of its API that the app calls, and does the real
// selecting: a long press starts a selection, taps toggle items while one is active, observers are
// told of every change and the selected keys are kept in a set.
package androidx.recyclerview.selection;

/** A selection the caller may change; filled by SelectionTracker.copySelection. */
public final class MutableSelection<K> extends Selection<K> {

    public boolean add(K key) {
        return mSelection.add(key);
    }

    public boolean remove(K key) {
        return mSelection.remove(key);
    }

    public void clear() {
        mSelection.clear();
    }
}
