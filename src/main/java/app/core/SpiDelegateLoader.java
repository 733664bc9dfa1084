/*
 * Builds objects from class names through their no-argument constructors, giving null when any
 * reflective step fails.
 */
package app.core;

import java.util.Set;

/**
 * Loads the SPI delegate that a dynamic feature module ships under a derived class name. While
 * that module is not installed the class is absent and load gives null. Services whose classes
 * are not in this build are created the same way, by name.
 */
public final class SpiDelegateLoader {
    public static SpiDelegate load(String className) {
        // The cast throws ClassCastException if the named class is not a SpiDelegate; a null
        // result passes through as null.
        return (SpiDelegate) create(className);
    }

    public static Object create(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public static void addTo(Set<Object> services, String className) {
        Object service = create(className);
        // Null results are skipped, so the set gains only objects that were actually built.
        if (service != null) {
            services.add(service);
        }
    }
}
