package app.core;

/**
 * The sole shared instance. The class adds nothing to FetchRequest.
 */
public final class EventKindC extends FetchRequest {
    public static final EventKindC INSTANCE = new EventKindC();
}
