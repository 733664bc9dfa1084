package app.core;

/**
 * Holds one shared instance. The class declares no state or behaviour.
 */
public final class InstanceHolder3 {
    public static final InstanceHolder3 INSTANCE = new InstanceHolder3();
}
