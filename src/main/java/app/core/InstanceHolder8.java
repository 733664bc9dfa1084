package app.core;

/**
 * Holds one shared instance, created when the class is first initialized.
 */
public final class InstanceHolder8 {
    public static final InstanceHolder8 instance = new InstanceHolder8();
}
