/*
 * A static volatile flag read through isEnabled; it is false unless some code assigns enabled at
 * run time.
 */
package common;

/**
 * The lite video editor's switch for whether the lite editor reports a media file it could not read.
 * No local or server setting names it in this app, so it holds its default: off.
 */
public final class MediaErrorReportSwitch {
    public static volatile boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }
}
