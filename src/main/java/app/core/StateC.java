package app.core;

/**
 * The sole shared instance. The class adds nothing to AbstractMarker.
 */
public final class StateC extends AbstractMarker {
    public static final StateC INSTANCE = new StateC();
}
