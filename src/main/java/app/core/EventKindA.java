package app.core;

/**
 * The sole shared instance. The class adds nothing to ConfigEvent.
 */
public final class EventKindA extends ConfigEvent {
    public static final EventKindA INSTANCE = new EventKindA();
}
