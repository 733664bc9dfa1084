/*
 * When cookie setup runs: at start, delayed after cold start, or never.
 */
package app.core;

public enum CookieInitTiming {
    INIT_AT_START,
    COLD_START_DELAY_INIT,
    DISABLED
}
