/*
 * Wrapped exception that also keeps an associated TtpError in its scope field.
 */
package app.core;

public final class ScopedExceptionWrapper extends AbstractWrappedException {
    public final TtpError scope;

    public ScopedExceptionWrapper(TtpError scope, Throwable throwable) {
        super(throwable);
        this.scope = scope;
    }
}
