/*
 * Labels naming which store or interceptor a cookie came from.
 */
package app.core;

public enum CookieSource {
    UNKNOWN,
    APP_COOKIE_STORE,
    SHARE_INTERCEPTOR_MAIN,
    SHARE_INTERCEPTOR_BACKUP,
    MAIN,
    TT_WRAP
}
