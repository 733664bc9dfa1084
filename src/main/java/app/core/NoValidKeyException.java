/*
 * Caused failure that hands the given throwable to its superclass.
 */
package app.core;

public final class NoValidKeyException extends CausedFailure {
    public NoValidKeyException(Throwable throwable) {
        super(throwable);
    }
}
