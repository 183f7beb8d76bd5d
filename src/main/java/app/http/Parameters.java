package app.http;

import app.base.MultiValueMap;

import java.util.Map;

/**
 * Parameters backed by a multi-value map.
 */
public final class Parameters extends MultiValueMap implements ResponseScope {

    /**
     * The key map is handed straight to MultiValueMap.
     */
    public Parameters(Map keys) {
        super(keys);
    }

    /**
     * Returns a string that lists all the names and values.
     */
    @Override
    public final String toString() {
        // The "Parameters " prefix marks the type in the entry listing.
        return "Parameters " + entries();
    }
}
