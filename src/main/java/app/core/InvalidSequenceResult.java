package app.core;

/**
 * Shared result bound to RequestContext2.INVALID_SEQUENCE; use INSTANCE.
 */
public final class InvalidSequenceResult extends RequestResult {

    public static final InvalidSequenceResult INSTANCE = new InvalidSequenceResult();

    public InvalidSequenceResult() {
        super(RequestContext2.INVALID_SEQUENCE);
    }
}
