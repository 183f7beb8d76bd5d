/*
 * Holds a fixed two-entry list of header names, Transfer-Encoding and Upgrade, built with Kotlin's
 * listOf.
 */
package app.http;

import kotlin.collections.CollectionsKt;

import java.util.List;

public abstract class HeaderNames {
    /**
     * Hop-by-hop headers.
     */
    public static final List HOP_BY_HOP_HEADERS = CollectionsKt.listOf(new String[]{"Transfer-Encoding", "Upgrade"});
}
