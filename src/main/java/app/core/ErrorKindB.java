/*
 * AbstractErrorKind subclass exposed as the static INSTANCE, with no own members.
 */
package app.core;

public final class ErrorKindB extends AbstractErrorKind {
    public static final ErrorKindB INSTANCE = new ErrorKindB();
}
