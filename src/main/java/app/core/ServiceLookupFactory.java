package app.core;

public final class ServiceLookupFactory implements ServiceCreator {
    public static PairSource getService() {
        return (PairSource) ServiceRegistry.get(PairSource.class);
    }

    /**
     * Creates nothing itself; returns the PairSource registered in ServiceRegistry.
     */
    @Override
    public final Object create() {
        return getService();
    }
}
