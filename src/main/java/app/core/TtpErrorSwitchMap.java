/*
 * Fills, at class load, a table from each TTPErrorCode ordinal to a case number from 1 to 15, so
 * switch-style code can branch on the library's error codes through stable integers even if the
 * enum's order changes.
 */
package app.core;

import ttp.orbu.sdk.constants.TTPErrorCode;

public final class TtpErrorSwitchMap {
    /**
     * Indexed by TTPErrorCode ordinal; slots for codes not listed below stay 0.
     */
    public static final int[] $SwitchMap$ttp$orbu$sdk$constants$TTPErrorCode;

    static {
        // Sized from values() at load time, so the length follows the enum actually on the
        // classpath, not a fixed count.
        int[] ordinals = new int[TTPErrorCode.values().length];
        // Each lookup has its own guard: a code absent from the library throws NoSuchFieldError
        // here, which leaves only that slot at 0.
        try {
            ordinals[TTPErrorCode.NotModified.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TTPErrorCode.Forbidden.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TTPErrorCode.NotFound.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TTPErrorCode.InterceptorException.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TTPErrorCode.Unknown.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TTPErrorCode.IOException.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TTPErrorCode.Exception.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TTPErrorCode.RequestSizeLargerThanAllowed.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TTPErrorCode.UnknownHostException.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TTPErrorCode.BadRequest.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TTPErrorCode.Unauthorized.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TTPErrorCode.RequestThrottledInternally.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TTPErrorCode.InternalServer.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TTPErrorCode.RateLimitExceeded.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TTPErrorCode.Unavailable.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ttp$orbu$sdk$constants$TTPErrorCode = ordinals;
    }
}
