/*
 * Adds nothing to Headers except a separate type name that implementers can declare.
 */
package app.http;

import app.base.Headers;

public interface RequestHeadersProvider extends Headers {
}
