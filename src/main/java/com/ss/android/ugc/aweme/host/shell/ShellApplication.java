/*
 * An Application subclass that calls each lifecycle method on its superclass first and then
 * forwards it to a LiteApplicationProxy built from itself, so the proxy's tryFixMiniLite step is
 * skipped for this host.
 */
package com.ss.android.ugc.aweme.host.shell;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public final class ShellApplication extends Application {
    /**
     * Built during instance construction, so the proxy exists and AppContextManager is initialised
     * before attachBaseContext is called.
     */
    public final LiteApplicationProxy applicationProxy = new LiteApplicationProxy(this);

    @Override
    public final void attachBaseContext(final Context base) {
        super.attachBaseContext(base);
        applicationProxy.attachBaseContext(base);
    }

    @Override
    public final Context getApplicationContext() {
        // Returns this same instance, since the proxy hands back the application it was built
        // with.
        return applicationProxy.getApplicationContext();
    }

    @Override
    public final void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applicationProxy.onConfigurationChanged(newConfig);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        applicationProxy.onCreate();
    }

    @Override
    public final void onTrimMemory(final int level) {
        super.onTrimMemory(level);
        applicationProxy.onTrimMemory(level);
    }
}
