/*
 * A distinct FetchRequest subtype, so code can recognise this request by its class or by the
 * INSTANCE reference.
 */
package app.core;

/**
 * The sole shared instance. The class adds nothing to FetchRequest.
 */
public final class RemoteRegistryFetch extends FetchRequest {
    public static final RemoteRegistryFetch INSTANCE = new RemoteRegistryFetch();
}
