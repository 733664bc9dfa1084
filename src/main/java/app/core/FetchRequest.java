package app.core;

/**
 * Kind of a signing-key registry fetch; LocalRegistryFetch and RemoteRegistryFetch are its shared instances.
 */
public abstract class FetchRequest {
}
