/*
 * Supplies the process-wide SplitInstallListenerRegistry by passing the holder's context to
 * getInstance. getInstance builds the registry only once, so only the context from the first call
 * is used to construct it.
 */
package app.core;

public final class RegistryProvider implements Provider<SplitInstallListenerRegistry> {
    public final ContextHolder contextHolder;

    public RegistryProvider(final ContextHolder contextHolder) {
        this.contextHolder = contextHolder;
    }

    @Override
    public final SplitInstallListenerRegistry get() {
        final SplitInstallListenerRegistry registry = SplitInstallListenerRegistry.getInstance(contextHolder.context);
        if (registry == null) {
            throw new NullPointerException("");
        }
        return registry;
    }
}
