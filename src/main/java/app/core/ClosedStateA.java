package app.core;

/**
 * The sole shared instance. The class adds nothing to FetchDelayFailure.
 */
public final class ClosedStateA extends FetchDelayFailure {
    public static final ClosedStateA INSTANCE = new ClosedStateA();
}
