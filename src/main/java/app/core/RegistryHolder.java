/*
 * Holds the single LocatorServiceRegistry that ServiceManager.resolve checks before creating a
 * proxy.
 */
package app.core;

public final class RegistryHolder {
    public static final LocatorServiceRegistry registry = new LocatorServiceRegistry();
}
