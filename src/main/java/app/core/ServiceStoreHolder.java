/*
 * Holds the single GeneratedServiceStore that ServiceManager queries for generated providers and
 * cached instances.
 */
package app.core;

public final class ServiceStoreHolder {
    public static final GeneratedServiceStore STORE = new GeneratedServiceStore();
}
