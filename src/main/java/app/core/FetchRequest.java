package app.core;

/**
 * Kind of a signing-key registry fetch; EventKindC and EventKindD are its shared instances.
 */
public abstract class FetchRequest {
}
