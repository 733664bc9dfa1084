/*
 * An Error carrying a mutable integer code and a cause, with an empty message.
 */
package app.core;

public final class PlayerError extends Error {

    public int code;

    public PlayerError(int code, Throwable cause) {
        super("", cause);
        this.code = code;
    }
}
