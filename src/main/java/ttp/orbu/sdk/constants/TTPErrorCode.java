/*
 * getValue returns the number passed to the constructor: NotFound gives 404 and IOException gives
 * -3. Every value is distinct, but no lookup from a number back to its constant is defined here.
 */
package ttp.orbu.sdk.constants;

/**
 * Error codes of the SDK's network calls. HTTP failures carry their status code as value; the
 * others carry a negative value that no status matches.
 */
public enum TTPErrorCode {
    NotModified(304),
    BadRequest(400),
    Unauthorized(401),
    Forbidden(403),
    NotFound(404),
    RequestSizeLargerThanAllowed(413),
    RateLimitExceeded(429),
    InternalServer(500),
    Unavailable(503),
    Unknown(-1),
    Exception(-2),
    IOException(-3),
    UnknownHostException(-4),
    InterceptorException(-5),
    RequestThrottledInternally(-6);

    /**
     * Companion has no members.
     */
    public static final Companion Companion = new Companion();

    private final int value;

    TTPErrorCode(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    public static final class Companion {
    }
}
