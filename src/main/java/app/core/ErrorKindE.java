/*
 * AbstractErrorKind subclass exposing one shared INSTANCE and nothing else.
 */
package app.core;

public final class ErrorKindE extends AbstractErrorKind {
    public static final ErrorKindE INSTANCE = new ErrorKindE();
}
