/*
 * Builds a table from each TTPErrorCode ordinal to a case number, from NotModified 1 to
 * Unavailable 15, and fills it once when the class initializes. Lookups read
 * SWITCH_MAP[code.ordinal()], so the case numbers stay the same whatever order the library
 * declares its constants in.
 */
package app.core;

import ttp.orbu.sdk.constants.TTPErrorCode;

public final class ErrorCodeSwitchMap {

    /**
     * Indexed by ordinal. For example, SWITCH_MAP[TTPErrorCode.Forbidden.ordinal()] is 2.
     */
    public static final int[] SWITCH_MAP;

    static {
        // Sized from the enum loaded at runtime, so a constant not listed below keeps slot 0,
        // which matches no case number.
        int[] map = new int[TTPErrorCode.values().length];
        // Every assignment has its own guard. If a named constant is absent at runtime, its
        // NoSuchFieldError is swallowed, only that slot stays 0, and the remaining slots are still
        // filled.
        try {
            map[TTPErrorCode.NotModified.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[TTPErrorCode.Forbidden.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[TTPErrorCode.NotFound.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[TTPErrorCode.InterceptorException.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[TTPErrorCode.Unknown.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[TTPErrorCode.IOException.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[TTPErrorCode.Exception.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[TTPErrorCode.RequestSizeLargerThanAllowed.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[TTPErrorCode.UnknownHostException.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[TTPErrorCode.BadRequest.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[TTPErrorCode.Unauthorized.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[TTPErrorCode.RequestThrottledInternally.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[TTPErrorCode.InternalServer.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[TTPErrorCode.RateLimitExceeded.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[TTPErrorCode.Unavailable.ordinal()] = 15;
        } catch (NoSuchFieldError e) {
        }
        SWITCH_MAP = map;
    }
}
