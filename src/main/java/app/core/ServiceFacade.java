/*
 * Static entry points that turn flag bits into arguments for ServiceLocator.instance.findService.
 */
package app.core;

public final class ServiceFacade {
    public static final <S> S getService(Class<S> serviceType) {
        return (S) getServiceInternal(serviceType, false, 14);
    }


    public static Object getServiceInternal(Class serviceType, boolean noCreate, int flags) {
        // Example: getService passes flags 14, so the enabled flag is used and bit 8 forces the
        // last argument to false. getServiceStrict passes 6 with noCreate true, so it gets enabled
        // and true.
        boolean enabled = (flags & 4) != 0 ? ServiceLocator.instance.enabled : false;
        boolean skipCache = (flags & 8) != 0 ? false : noCreate;
        return ServiceLocator.instance.findService(serviceType, false, enabled, skipCache);
    }

    public static final <S> S getServiceStrict(Class<S> serviceType) {
        return (S) getServiceInternal(serviceType, true, 6);
    }
}
