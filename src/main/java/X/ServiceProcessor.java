/*
 * Holds two bindings whose creators return the owner unchanged, and lists an owner's interfaces as
 * the classes it is registered under.
 */
package X;

import java.util.Arrays;
import java.util.List;

/**
 * Binds commerce profile cards and ads to the service interfaces they implement, so each can be
 * found by interface; the owner itself is what gets registered.
 */
public final class ServiceProcessor {
    public static final ServiceBinding cardBinding = new ServiceBinding(owner -> owner);
    public static final ServiceBinding adBinding = new ServiceBinding(owner -> owner);

    private ServiceProcessor() {
    }

    public static List<Class<?>> getServiceClasses(Object owner) {
        // Returns only the runtime class's direct interfaces, not those of its superclasses; the
        // list Arrays.asList gives is fixed-size.
        return Arrays.asList(owner.getClass().getInterfaces());
    }
}
