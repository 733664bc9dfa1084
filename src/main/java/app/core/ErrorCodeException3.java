/*
 * Checked exception whose errorCode field is always 9, set by its only constructor.
 */
package app.core;

public final class ErrorCodeException3 extends Exception {
    public final int errorCode;

    public ErrorCodeException3() {
        errorCode = 9;
    }
}
