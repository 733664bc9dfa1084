/*
 * Carries a NamedPair as the payload of a throwable, exposed through the final msg field.
 */
package app.core;

public final class ValidationException extends Throwable {

    public final NamedPair msg;

    public ValidationException(NamedPair msg) {
        this.msg = msg;
    }
}
