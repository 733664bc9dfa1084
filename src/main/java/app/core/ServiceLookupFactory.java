/*
 * Looks up the registered PairSource in X.ServiceRegistry, passing false, and returns it as the
 * created service.
 */
package app.core;

public final class ServiceLookupFactory implements ServiceCreator {
    public static PairSource getService() {
        return (PairSource) X.ServiceRegistry.getService(PairSource.class, false);
    }

    @Override
    public final Object create() {
        return getService();
    }
}
