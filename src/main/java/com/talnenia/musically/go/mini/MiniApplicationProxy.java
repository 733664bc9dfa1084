/*
 * Stands in for a host Application and loads its real implementation by reflection.
 * attachBaseContext marks startup as mini, constructs the implementation with the Application, and
 * calls that object's attachBaseContext with the application. onCreate forwards to the stored
 * object, so attachBaseContext must run first. Configuration and trim-memory callbacks do nothing.
 */
package com.talnenia.musically.go.mini;

import app.core.ApplicationDelegate;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.ss.android.ugc.aweme.common.app.ISharedApplicationProxy;
import com.ss.android.ugc.aweme.minilite.dex2oat.StartupProxyMarker;

import java.lang.reflect.Method;

public final class MiniApplicationProxy implements ISharedApplicationProxy {
    public final Application application;

    public ApplicationDelegate proxy;

    public MiniApplicationProxy(Application application) {
        this.application = application;
    }

    @Override
    public void attachBaseContext(Context context) {
        StartupProxyMarker.markAsMini();
        this.attachProxy();
    }

    @Override
    public void onCreate() {
        // Throws NullPointerException if attachBaseContext has not set proxy.
        proxy.onCreate();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {

    }

    @Override
    public void onTrimMemory(int i) {

    }

    @Override
    public Context getApplicationContext() {
        return this.application;
    }

    // Loads the implementation by class name and attaches it to the application.
    private final void attachProxy() {
        // Any failure is rethrown unchanged rather than wrapped: a missing class, method or
        // constructor, a failed cast, or an InvocationTargetException from the call.
        try {
            Class<?> aClass = Class.forName("com.talnenia.musically.go.mini.MiniApplicationProxyImpl");
            // getDeclaredMethod finds only a method declared on that class itself, not an
            // inherited one.
            Method method = aClass.getDeclaredMethod("attachBaseContext",
                    Context.class);
            proxy = (ApplicationDelegate) aClass.getDeclaredConstructor(Application.class).newInstance(this.application);
            method.invoke(proxy, application);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
