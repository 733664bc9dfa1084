package app.core;

/**
 * Shared result bound to RequestOutcome.INVALID_SEQUENCE; use INSTANCE.
 */
public final class InvalidSequenceResult extends RequestResult {

    public static final InvalidSequenceResult INSTANCE = new InvalidSequenceResult();

    public InvalidSequenceResult() {
        super(RequestOutcome.INVALID_SEQUENCE);
    }
}
