package app.http;

import io.ktor.util.StringValues;

/**
 * Marks an object as belonging to the request scope.
 */
public interface RequestScope extends StringValues {
    /**
     * An interface constant, so every implementer sees the same REQUEST tag.
     */
    ScopeTag REQUEST_SCOPE = ScopeTag.REQUEST;
}
