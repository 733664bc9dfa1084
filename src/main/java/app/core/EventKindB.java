package app.core;

/**
 * The sole shared instance. The class adds nothing to ConfigEvent.
 */
public final class EventKindB extends ConfigEvent {
    public static final EventKindB INSTANCE = new EventKindB();
}
