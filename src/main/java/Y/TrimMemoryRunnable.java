/*
 * Captures a trim level and the proxy application, then calls the static
 * ProxyApplication.trimMemory with that level and the proxy's readiness.
 */
package Y;

import X.ProxyApplication;

/**
 * Runs the lite application's memory trim for a level off the main thread (LiteApplicationProxy).
 */
public final class TrimMemoryRunnable implements Runnable {
    public final int level;
    public final ProxyApplication proxyApp;
    public final int index;

    public TrimMemoryRunnable(int level, ProxyApplication proxyApp, int index) {
        this.level = level;
        this.proxyApp = proxyApp;
        this.index = index;
    }

    @Override
    public void run() {
        // isReady is read when the task runs, not when it is built.
        ProxyApplication.trimMemory(level, proxyApp.isReady());
    }
}
