package app.core;

/**
 * CauseWrapperException subtype with no state beyond the wrapped Throwable.
 */
public final class ErrorWrapperSeven extends CauseWrapperException {
    public ErrorWrapperSeven(Throwable throwable) {
        super(throwable);
    }
}
