/*
 * Maps service classes to registered instances. Null registrations are ignored, registering a
 * class again replaces its entry, and an unregistered class gives null.
 */
package app.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ServiceRegistry {
    public static final Map<Class, RegisteredService> services = new ConcurrentHashMap<>();

    public static <T extends RegisteredService> T getService(Class<T> cls) {
        return (T) services.get(cls);
    }

    public static <T extends RegisteredService> void registerService(Class<T> cls, RegisteredService service) {
        if (service != null) {
            services.put(cls, service);
        }
    }
}
