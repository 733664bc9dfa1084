/*
 * Holds the application and the proxy that MiniApplication's lifecycle is forwarded to; init must
 * run before onCreate.
 */
package app.core;

import android.app.Application;
import android.content.Context;

import com.ss.android.ugc.aweme.common.app.ISharedApplicationProxy;
import com.talnenia.musically.go.mini.MiniApplicationProxy;

/**
 * Carries MiniApplication's lifecycle to its proxy. AppDispatchInitTask sets application and calls
 * init() during attachBaseContext, before the delegate is attached.
 */
public final class AppLauncher {
    public Application application;
    public Context baseContext;
    public ISharedApplicationProxy delegate;

    public final void init() {
        // Wraps whatever application holds at this moment, so it must be set first.
        delegate = new MiniApplicationProxy(application);
    }

    public final void onCreate() {
        // Throws NullPointerException if init has not run, since delegate starts null.
        delegate.onCreate();
    }
}
