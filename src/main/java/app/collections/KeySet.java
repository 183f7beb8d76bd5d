/*
 * Presents the keys of a TrieMap as a read-only set. Size and membership go straight to the map.
 * Iteration hands firstElement and the map to a MapKeyIterator, which walks from that element.
 */
package app.collections;

import app.collections.api.ReadOnlySet;
import app.collections.chain.ChainEnd;
import app.collections.iterators.MapKeyIterator;
import app.collections.trie.TrieMap;
import app.util.AbstractSetView;

import java.util.Iterator;

/**
 * An ordered set backed by a map; iteration starts at the first element.
 */
public final class KeySet extends AbstractSetView implements ReadOnlySet {

    /**
     * An empty set.
     */
    public static final KeySet EMPTY;

    public final Object firstElement;
    public final Object lastElement;
    public final TrieMap map;

    static {
        ChainEnd end;
        // The empty set uses ChainEnd.INSTANCE as both its first and last element and
        // TrieMap.EMPTY as its map, so its iterator starts from ChainEnd.INSTANCE.
        EMPTY = new KeySet(end = ChainEnd.INSTANCE, end, TrieMap.EMPTY);
    }

    public KeySet(Object firstElement, Object lastElement, TrieMap map) {
        this.firstElement = firstElement;
        this.lastElement = lastElement;
        this.map = map;
    }

    @Override
    public final int getSize() {
        TrieMap map = this.map;
        return map.size;
    }

    @Override
    public final boolean contains(Object element) {
        return map.containsKey(element);
    }

    @Override
    public final Iterator iterator() {
        // Each call creates a new MapKeyIterator that starts at firstElement.
        return new MapKeyIterator(firstElement, map);
    }
}
