/*
 * Named choices for how cookie handling is initialized.
 */
package app.core;

public enum CookieInitMode {
    INIT_V1,
    INIT_V2_PREFER_DELAY_COOKIE_MGR,
    INIT_V2_DISABLE_COOKIE_MGR
}
