/*
 * Each constant fixes its code at construction: OK is 0 and every failure is negative, from FAILED
 * at -1 to INCORRECT_KEY_USAGE at -6.
 */
package X;

/** Certificate verification status, with the code the native network stack reads (Chromium's CertVerifyStatusAndroid). */
public enum VerifyStatus {
    OK(0),
    FAILED(-1),
    NO_TRUSTED_ROOT(-2),
    EXPIRED(-3),
    NOT_YET_VALID(-4),
    UNABLE_TO_PARSE(-5),
    INCORRECT_KEY_USAGE(-6);

    public final int code;

    VerifyStatus(int code) {
        this.code = code;
    }
}
