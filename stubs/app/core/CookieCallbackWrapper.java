// Stand-in for TTNet's wrapper of a cookie-init callback, handed to the cookie handler CookieInitializer installs.
package app.core;

public final class CookieCallbackWrapper {
    public final CookieInitCallback callback;

    public CookieCallbackWrapper(CookieInitCallback callback) {
        this.callback = callback;
    }
}
