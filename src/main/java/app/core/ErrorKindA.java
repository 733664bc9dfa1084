/*
 * AbstractErrorKind subclass shared through its static INSTANCE, adding no members.
 */
package app.core;

public final class ErrorKindA extends AbstractErrorKind {
    public static final ErrorKindA INSTANCE = new ErrorKindA();
}
