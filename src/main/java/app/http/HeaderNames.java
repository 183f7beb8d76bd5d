package app.http;

import app.util.ArrayUtils;

import java.util.List;

/**
 * An abstract holder of header name constants.
 */
public abstract class HeaderNames {
    /**
     * Hop-by-hop headers.
     */
    public static final List HOP_BY_HOP_HEADERS = ArrayUtils.listOf(new String[]{"Transfer-Encoding", "Upgrade"});
}
