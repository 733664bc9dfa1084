/*
 * A singleton activity-lifecycle callback whose overrides are all empty, so registering it
 * observes activities without reacting to them. Its only state is the public pending flag, which
 * code outside this class sets and clears.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * The activity callbacks the push start registers once, in the main process
 * (CompatUtils.initLifecycleCallbacks). It keeps a pending flag that FlagResetTask clears; the first
 * commit carries nothing else of it, so the callbacks themselves do nothing.
 */
public final class PushLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Created eagerly at class load, so getInstance always hands out this one object; registering
     * it twice would add it twice to the Application.
     */
    private static final PushLifecycleCallbacks INSTANCE = new PushLifecycleCallbacks();

    public boolean pending;

    public static PushLifecycleCallbacks getInstance() {
        return INSTANCE;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
