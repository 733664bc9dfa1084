/*
 * Built from a token read: the code of a TokenResult.Error, otherwise 0.
 */
package X;

/**
 * The outcome of one token read as the auto login reports it: its error code (0 when a token came).
 */
public final class AutoLoginTokenResult {
    public final int errorCode;

    public AutoLoginTokenResult(int errorCode) {
        this.errorCode = errorCode;
    }
}
