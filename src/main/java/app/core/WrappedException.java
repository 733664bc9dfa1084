package app.core;

/**
 * Lets any Throwable travel as an ErrorCodeRuntimeException, passed unchanged to its constructor.
 */
public class WrappedException extends ErrorCodeRuntimeException {
    public WrappedException(Throwable throwable) {
        super(throwable);
    }
}
