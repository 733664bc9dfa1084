/*
 * Holds one shared cookie wrapper, built when this class first loads.
 */
package app.core;

public final class CookieHolder {
    public static final CookieManagerWrapper INSTANCE = new CookieManagerWrapper();
}
