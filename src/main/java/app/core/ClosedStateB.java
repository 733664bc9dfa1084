package app.core;

/**
 * The sole shared instance. The class adds nothing to FetchDelayFailure.
 */
public final class ClosedStateB extends FetchDelayFailure {
    public static final ClosedStateB INSTANCE = new ClosedStateB();
}
