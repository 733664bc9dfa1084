/*
 * Holds one eagerly created, process-wide CookieShareConfig in a static field.
 */
package app.core;

public final class CookieConfigHolder {
    public static final CookieShareConfig instance = new CookieShareConfig();
}
