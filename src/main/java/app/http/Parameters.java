package app.http;

import io.ktor.util.StringValuesImpl;

import java.util.Map;

/**
 * Parameters backed by a multi-value map.
 */
public final class Parameters extends StringValuesImpl implements ResponseScope {

    /**
     * The key map is handed straight to StringValuesImpl, case-insensitive.
     */
    public Parameters(Map keys) {
        super(true, keys);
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
