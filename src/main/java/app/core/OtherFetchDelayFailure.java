/*
 * A FetchDelayFailure subtype, so this one shared value can go wherever that type is expected.
 */
package app.core;

/**
 * The sole shared instance. The class adds nothing to FetchDelayFailure.
 */
public final class OtherFetchDelayFailure extends FetchDelayFailure {
    public static final OtherFetchDelayFailure INSTANCE = new OtherFetchDelayFailure();
}
