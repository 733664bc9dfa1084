/*
 * Mirrors Application's callbacks one to one, so the proxy receives them in the platform's order:
 * attachBaseContext first, then onCreate, then the others.
 */
package com.ss.android.ugc.aweme.common.app;

import android.content.Context;
import android.content.res.Configuration;

/**
 * The Application callbacks that an application class hands on to its proxy.
 */
public interface ISharedApplicationProxy {
    void attachBaseContext(Context context);

    void onCreate();

    void onConfigurationChanged(Configuration configuration);

    void onTrimMemory(int level);

    Context getApplicationContext();
}
