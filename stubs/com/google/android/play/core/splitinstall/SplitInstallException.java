// Stand-in for Google Play Core's SplitInstallException: a split-install request failed with one of
// Play Core's error codes (SplitInstallErrorCode).
package com.google.android.play.core.splitinstall;

public final class SplitInstallException extends RuntimeException {
    /** SplitInstallErrorCode.SESSION_NOT_FOUND */
    public static final int SESSION_NOT_FOUND = -4;
    /** SplitInstallErrorCode.PLAY_STORE_NOT_FOUND */
    public static final int PLAY_STORE_NOT_FOUND = -14;

    private final int errorCode;

    public SplitInstallException(int errorCode) {
        super("Split Install Error(" + errorCode + ")");
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
