package opentelemetry.context;

import context.Context;
import context.ThreadLocalStorage;

import androidx.core.view.C_2;

import reflection.InstanceFactory;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Holds the context manager used for tracing and gives access to the current context.
 */
public abstract class ContextSupport {
    public static final Logger logger = Logger.getLogger(ContextSupport.class.getName());

    /**
     * Assigned exactly once in the static initializer, to either the OpenTelemetry shim or the
     * plain ContextManager.
     */
    public static final ContextManager contextManager;

    static {
        // The shim class is looked up through the same loader that loaded ContextManager, so it
        // must be visible to that loader.
        ClassLoader loader = ContextManager.class.getClassLoader();

        ContextManager manager;
        try {
            // Use the OpenTelemetry context manager when it is on the classpath.
            Class<?> contextManagerClass =
                    Class.forName(
                            "io.opentelemetry.opencensusshim.OpenTelemetryContextManager", true, loader);
            manager = (ContextManager) InstanceFactory.create(contextManagerClass, ContextManager.class);
        } catch (ClassNotFoundException e) {
            logger.log(
                    Level.FINE,
                    "Couldn't load full implementation for OpenTelemetry context manager, now loading original implementation.",
                    e);
            manager = new ContextManager();
        }
        contextManager = manager;
    }

    /**
     * Returns a handle for the current context, falling back to the root context.
     *
     * @return a handle for the current context.
     */
    public static C_2 currentContext() {
        // reading a static field initializes the Context class
        Logger contextLogger = Context.logger;
        // A thread that has never stored a context reads null here and gets Context.ROOT instead.
        Context current = (Context) ThreadLocalStorage.localContext.get();
        if (current == null) {
            current = Context.ROOT;
        }
        Context resolved = current == null ? Context.ROOT : current;
        return new C_2(resolved, 14);
    }
}
