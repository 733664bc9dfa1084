/*
 * Keeps one static flag, startMainActivityFromMiniLite, and chooses a main activity class name
 * from it. The flag is static, so the INSTANCE getter and setter and the static reset all read and
 * write the same value.
 */
package com.ss.android.ugc.aweme;

public final class LiteMainActivityManager {
    public static boolean startMainActivityFromMiniLite;

    public static final LiteMainActivityManager INSTANCE = new LiteMainActivityManager();

    public static final void resetStartMainActivityFromMiniLite() {
        startMainActivityFromMiniLite = false;
    }

    public final boolean getStartMainActivityFromMiniLite() {
        return startMainActivityFromMiniLite;
    }

    public final void setStartMainActivityFromMiniLite(boolean startMainActivityFromMiniLite) {
        LiteMainActivityManager.startMainActivityFromMiniLite = startMainActivityFromMiniLite;
    }

    /**
     * Returns the homepage MainActivity name while the flag is set and the other MainActivity name
     * otherwise; reading does not clear the flag.
     */
    public static final String getLiteMainActivityName() {
        if (startMainActivityFromMiniLite) {
            return "com.ss.android.ugc.aweme.main.homepage.MainActivity";
        } else {
            return "com.talnenia.musically.go.mini.MainActivity";
        }
    }
}
