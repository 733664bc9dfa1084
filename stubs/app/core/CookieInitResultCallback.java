// Stand-in for TTNet's cookie-init callback that is told the result of CookieInitializer.initCookieSync.
package app.core;

public interface CookieInitResultCallback extends CookieInitCallback {
    void notifyResult(boolean flag);
}
