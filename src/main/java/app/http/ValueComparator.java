package app.http;

import kotlin.comparisons.ComparisonsKt;

import io.ktor.http.HeaderValue;

import java.util.Comparator;

/**
 * Sorts values by their quality in descending order.
 */
public final class ValueComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        // The arguments are swapped so higher quality sorts first, and non-HeaderValue input
        // throws ClassCastException.
        return ComparisonsKt.compareValues(((HeaderValue) second).getQuality(), ((HeaderValue) first).getQuality());
    }
}
