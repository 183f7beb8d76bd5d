package app.http;

/**
 * An object that holds a request scoped state.
 */
public interface RequestScopeProvider {

    /**
     * Returns the request scope of the managed object.
     */
    RequestScope get();
}
