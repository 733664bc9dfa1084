/*
 * An unchecked exception built with no message, an empty message, or a wrapped cause.
 */
package app.core;

public final class ReflectiveAccessException extends RuntimeException {
    public static final long serialVersionUID = -2243843843843438438L;

    public ReflectiveAccessException() {
    }

    /**
     * code is not kept, and the message is always empty.
     */
    public ReflectiveAccessException(int code) {
        super("");
    }

    public ReflectiveAccessException(Throwable cause) {
        // The message becomes the cause's toString, or null for a null cause.
        super(cause);
    }
}
