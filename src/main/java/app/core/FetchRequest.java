package app.core;

/**
 * Kind of a signing-key registry fetch; LocalRegistryFetch and EventKindD are its shared instances.
 */
public abstract class FetchRequest {
}
