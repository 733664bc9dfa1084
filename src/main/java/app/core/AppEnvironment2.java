/*
 * Exposes an Android Context and four service objects through getters.
 */
package app.core;

import android.content.Context;

public interface AppEnvironment2 {
    public LogDispatcher getNetwork();

    public StorageInfo getStorage();

    public TrackerInfo getTracker();

    public Context getContext();

    public DispatchingAppLogger getCache();
}
