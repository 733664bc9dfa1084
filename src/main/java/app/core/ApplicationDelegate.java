/*
 * These are the callbacks the delegate receives: creation once, then configuration changes and
 * memory-trim levels as the platform reports them.
 */
package app.core;

import android.content.res.Configuration;

/**
 * The implementation that MiniApplicationProxy loads by class name and forwards onCreate to.
 */
public interface ApplicationDelegate {
    void onCreate();

    void onConfigurationChanged(Configuration configuration);

    void onTrimMemory(int level);
}
