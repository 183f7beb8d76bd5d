/*
 * Two stateless instances that differ only by identity, since equals is not overridden.
 */
package app.http;

/**
 * Scope tag.
 */
public final class ScopeTag {
    public static final ScopeTag REQUEST = new ScopeTag();
    public static final ScopeTag RESPONSE = new ScopeTag();
}
