package app.http;

import io.ktor.http.ContentType;
import kotlin.collections.EmptyList;

/**
 * Text media types.
 */
public abstract class MediaType {

    /**
     * This is the only instance kept, assigned once in the static block.
     */
    public static final ContentType PLAIN;

    // Only the plain text type is kept, the other instances are created and dropped.
    static {
        EmptyList parameters;
        // Every instance shares the single EmptyList instance as its parameters.
        new ContentType("text", "*", parameters = EmptyList.INSTANCE);
        PLAIN = new ContentType("text", "plain", parameters);
        new ContentType("text", "css", parameters);
        new ContentType("text", "csv", parameters);
        new ContentType("text", "html", parameters);
        new ContentType("text", "javascript", parameters);
        new ContentType("text", "vcard", parameters);
        new ContentType("text", "xml", parameters);
        new ContentType("text", "event-stream", parameters);
    }
}
