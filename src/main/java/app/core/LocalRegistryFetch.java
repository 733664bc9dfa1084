/*
 * A singleton FetchRequest, reached through INSTANCE.
 */
package app.core;

/**
 * The sole shared instance. The class adds nothing to FetchRequest.
 */
public final class LocalRegistryFetch extends FetchRequest {
    public static final LocalRegistryFetch INSTANCE = new LocalRegistryFetch();
}
