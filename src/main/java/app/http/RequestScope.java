package app.http;

import app.base.Scope;

/**
 * Marks an object as belonging to the request scope.
 */
public interface RequestScope extends Scope {
    /**
     * An interface constant, so every implementer sees the same REQUEST tag.
     */
    ScopeTag REQUEST_SCOPE = ScopeTag.REQUEST;
}
