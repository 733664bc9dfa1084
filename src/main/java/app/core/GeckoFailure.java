/*
 * Abstract SDK exception passing an empty message upward while exposing its own message and cause
 * fields.
 */
package app.core;

public abstract class GeckoFailure extends SdkException {
    public final Throwable cause;
    public final String message;

    public GeckoFailure(String message, Throwable cause) {
        super("");
        this.message = message;
        this.cause = cause;
    }
}
