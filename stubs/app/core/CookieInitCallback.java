// Stand-in for TTNet's cookie-init callback type (TTNet is not published): what CookieInitializer's init methods take.
package app.core;

public interface CookieInitCallback {
}
