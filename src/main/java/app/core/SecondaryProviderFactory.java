/*
 * Returns a fresh ProcessAwareInterceptor on each get, the same kind of factory as
 * PrimaryProviderFactory.
 */
package app.core;

public final class SecondaryProviderFactory implements ClientProvider {

    @Override
    public CallFactory get() {
        return new ProcessAwareInterceptor();
    }
}
