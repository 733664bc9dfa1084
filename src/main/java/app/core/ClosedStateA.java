package app.core;

/**
 * The sole shared instance. The class adds nothing to AbstractPlaceholder2.
 */
public final class ClosedStateA extends AbstractPlaceholder2 {
    public static final ClosedStateA INSTANCE = new ClosedStateA();
}
