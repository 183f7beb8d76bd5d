package app.http;

/**
 * An object that holds a response state.
 */
public interface ResponseScopeProvider {

    /**
     * Returns the response state of the managed object.
     */
    ResponseState getResponseScope();
}
