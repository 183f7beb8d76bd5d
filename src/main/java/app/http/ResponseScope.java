package app.http;

import app.base.Scope;

/**
 * Marks an object as belonging to the response scope.
 */
public interface ResponseScope extends Scope {
    /**
     * An interface constant, so every implementer sees the same RESPONSE tag.
     */
    ScopeTag RESPONSE_SCOPE = ScopeTag.RESPONSE;
}
