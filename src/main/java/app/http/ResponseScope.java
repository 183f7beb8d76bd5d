package app.http;

import io.ktor.util.StringValues;

/**
 * Marks an object as belonging to the response scope.
 */
public interface ResponseScope extends StringValues {
    /**
     * An interface constant, so every implementer sees the same RESPONSE tag.
     */
    ScopeTag RESPONSE_SCOPE = ScopeTag.RESPONSE;
}
