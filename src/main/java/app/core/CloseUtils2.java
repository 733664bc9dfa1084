/*
 * Closes a resource after a block. If a primary exception exists, a close failure is attached to
 * it as suppressed instead of being thrown.
 */
package app.core;

public final class CloseUtils2 {
    public static final void closeWithSuppressed(AutoCloseable closeable, Throwable cause) throws Exception {
        if (cause == null) {
            closeable.close();
        } else {
            try {
                closeable.close();
            } catch (Throwable closeException) {
                Throwables.addSuppressedIfDistinct(cause, closeException);
            }
        }

    }

}
