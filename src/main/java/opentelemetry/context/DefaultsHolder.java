package opentelemetry.context;

import context.Context;
import context.ContextKey;

import java.util.logging.Logger;

/**
 * Holds one shared ContextKey, created once when this class is initialized.
 */
public abstract class DefaultsHolder {
    public static final ContextKey defaults;

    static {
        // reading a static field initializes the Context class
        Logger contextLogger = Context.logger;
        defaults = new ContextKey(0);
    }
}
