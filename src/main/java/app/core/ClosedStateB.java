package app.core;

/**
 * The sole shared instance. The class adds nothing to AbstractPlaceholder2.
 */
public final class ClosedStateB extends AbstractPlaceholder2 {
    public static final ClosedStateB INSTANCE = new ClosedStateB();
}
