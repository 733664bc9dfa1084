/*
 * Walks a provider's class chain to choose the interface it is keyed under.
 */
package X;

import com.zenlafen.tasm.service.IServiceProvider;

/**
 * The service interface a Lynx service provider is registered under: the first interface of its class (or of a
 * superclass) that extends IServiceProvider; IServiceProvider itself when there is none.
 */
public final class ServiceClassResolver {
    private ServiceClassResolver() {
    }

    @SuppressWarnings("unchecked")
    public static Class<? extends IServiceProvider> resolve(IServiceProvider provider) {
        // Starts at the runtime class and climbs through its superclasses, so an interface on the
        // class itself wins over one on a parent. getInterfaces lists only direct interfaces, in
        // declaration order.
        for (Class<?> cls = provider.getClass(); cls != null; cls = cls.getSuperclass()) {
            for (Class<?> itf : cls.getInterfaces()) {
                // IServiceProvider itself is skipped so that a more specific sub-interface is
                // found. For example, a class implementing Runnable and IFoo, where IFoo extends
                // IServiceProvider, resolves to IFoo.
                if (itf != IServiceProvider.class && IServiceProvider.class.isAssignableFrom(itf)) {
                    return (Class<? extends IServiceProvider>) itf;
                }
            }
        }
        return IServiceProvider.class;
    }
}
