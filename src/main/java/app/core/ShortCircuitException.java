/*
 * Unchecked exception with an empty message and no cause.
 */
package app.core;

public final class ShortCircuitException extends RuntimeException {

    public ShortCircuitException() {
        super("");
    }

}
