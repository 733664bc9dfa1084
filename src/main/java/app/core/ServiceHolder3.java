/*
 * Exposes one ServiceLocator5, created when the class first loads.
 */
package app.core;

public final class ServiceHolder3 {

    public static final ServiceLocator5 service = new ServiceLocator5();
}
