/*
 * AbstractErrorKind subclass with no members, reached through static INSTANCE.
 */
package app.core;

public final class ErrorKindD extends AbstractErrorKind {
    public static final ErrorKindD INSTANCE = new ErrorKindD();
}
