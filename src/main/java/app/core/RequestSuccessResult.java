/*
 * Every instance, INSTANCE included, reports RequestOutcome.SUCCESS through the inherited config
 * field.
 */
package app.core;

/**
 * Shared result bound to RequestOutcome.SUCCESS; use INSTANCE.
 */
public final class RequestSuccessResult extends RequestResult {

    public static final RequestSuccessResult INSTANCE = new RequestSuccessResult();

    public RequestSuccessResult() {
        super(RequestOutcome.SUCCESS);
    }
}
