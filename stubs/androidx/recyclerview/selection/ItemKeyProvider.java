// Stand-in for androidx.recyclerview:recyclerview-selection, which no registry here serves.
// It keeps the library's names and the parts of its API that the app calls, and does the real
// selecting: a long press starts a selection, taps toggle items while one is active, observers are
// told of every change and the selected keys are kept in a set.
package androidx.recyclerview.selection;

/** Maps adapter positions to stable selection keys and back. */
public abstract class ItemKeyProvider<K> {

    /** Keys for every item in the adapter are available at any time. */
    public static final int SCOPE_MAPPED = 0;

    protected ItemKeyProvider(int scope) {
    }

    /** @return the key at the position, or null. */
    public abstract K getKey(int position);

    /** @return the position of the key, or RecyclerView.NO_POSITION. */
    public abstract int getPosition(K key);
}
