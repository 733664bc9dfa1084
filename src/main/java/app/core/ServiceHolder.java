/*
 * Holds one shared service instance; volatile so a write is seen by other threads.
 */
package app.core;

public final class ServiceHolder {
    public static volatile ServiceInstance instance;
}
