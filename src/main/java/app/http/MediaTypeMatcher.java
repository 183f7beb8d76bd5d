package app.http;

import io.ktor.http.ContentType;

/**
 * A predicate over content types. Each implementation decides what counts as a match.
 */
public interface MediaTypeMatcher {

    /**
     * Checks if the specified media type (given as input) matches the criteria.
     */
    boolean matches(ContentType type);
}
