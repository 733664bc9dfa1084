/*
 * Memberless AbstractErrorKind subclass, used through its shared INSTANCE field.
 */
package app.core;

public final class ErrorKindC extends AbstractErrorKind {
    public static final ErrorKindC INSTANCE = new ErrorKindC();
}
