package app.core;

/**
 * Shared result bound to RequestOutcome.SUCCESS; use INSTANCE.
 */
public final class SuccessResult2 extends RequestResult {

    public static final SuccessResult2 INSTANCE = new SuccessResult2();

    public SuccessResult2() {
        super(RequestOutcome.SUCCESS);
    }
}
