/*
 * Certificate verification outcomes: 0 for success and a distinct negative code for each failure
 * kind.
 */
package app.core;

public enum CertVerifyResult {
    OK(0),
    FAILED(-1),
    NO_TRUSTED_ROOT(-2),
    EXPIRED(-3),
    NOT_YET_VALID(-4),
    UNABLE_TO_PARSE(-5),
    INCORRECT_KEY_USAGE(-6);
    public final int code;

    private CertVerifyResult(int i) {
        this.code = i;
    }
}
