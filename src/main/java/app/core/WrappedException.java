package app.core;

/**
 * Lets any Throwable travel as an ErrorCodeException2, passed unchanged to its constructor.
 */
public class WrappedException extends ErrorCodeException2 {
    public WrappedException(Throwable throwable) {
        super(throwable);
    }
}
