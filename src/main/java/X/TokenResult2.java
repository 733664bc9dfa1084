package X;

/**
 * The outcome of one token read as the auto login reports it: its error code (0 when a token came).
 */
public final class TokenResult2 {
    public final int errorCode;

    public TokenResult2(int errorCode) {
        this.errorCode = errorCode;
    }
}
