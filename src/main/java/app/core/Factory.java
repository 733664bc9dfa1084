/*
 * get returns Object, so callers must cast the result to the type they need.
 */
package app.core;

/**
 * Provides one value on each get(); the transport-runtime suppliers (EventsPackageSupplier and its
 * neighbours) implement it.
 */
public interface Factory {
    Object get();
}
