/*
 * Attaches a suppressed exception with Throwable.addSuppressed when the SDK version is unknown or
 * at least 19, otherwise defers to the parent's handling.
 */
package app.core;

public class SuppressedExceptionStrategy extends SuppressedExceptionAdder {
    @Override
    public final void addSuppressed(Throwable cause, Throwable exception) {
        if ((AndroidVersion.SDK_VERSION == null || AndroidVersion.SDK_VERSION.intValue() >= 19)) {
            cause.addSuppressed(exception);
        } else {
            super.addSuppressed(cause, exception);
        }
    }

}
