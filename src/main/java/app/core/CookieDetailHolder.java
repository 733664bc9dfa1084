/*
 * Holds the single shared CookieDetailLogger, created when the class loads.
 */
package app.core;

public final class CookieDetailHolder {
    public static final CookieDetailLogger INSTANCE = new CookieDetailLogger();
}
