/*
 * Exposes one shared default CookieConfig2 as an interface constant.
 */
package app.core;

public interface CookieDefaults {
    CookieConfig2 DEFAULT = new CookieConfig2();
}
