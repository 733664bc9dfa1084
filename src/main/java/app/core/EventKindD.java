package app.core;

/**
 * The sole shared instance. The class adds nothing to FetchRequest.
 */
public final class EventKindD extends FetchRequest {
    public static final EventKindD INSTANCE = new EventKindD();
}
