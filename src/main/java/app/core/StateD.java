package app.core;

/**
 * The sole shared instance. The class adds nothing to AbstractMarker.
 */
public final class StateD extends AbstractMarker {
    public static final StateD INSTANCE = new StateD();
}
