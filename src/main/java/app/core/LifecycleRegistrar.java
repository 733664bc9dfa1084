/*
 * Builds the per-context tracker for an InstallManager. In the main process it makes an
 * ActivityTracker and registers the shared lifecycle callbacks on the Application at most once; in
 * other processes it makes a LegacyTracker. Both kinds get the manager's listener list.
 */
package app.core;

import android.app.Application;
import android.content.Context;

public final class LifecycleRegistrar extends BaseFunction {
    public final InstallManager instance;

    public LifecycleRegistrar(InstallManager instance) {
        this.instance = instance;
    }

    @Override
    public Object invoke(Object[] args) {
        Context ctx = (Context) args[0];
        if (JsonUtil.isMainProcess(ctx)) {
            ActivityTracker tracker = new ActivityTracker(instance);
            Context appCtx = (Context) args[0];
            Application app;
            // An Application is used as is and other contexts go through getApplicationContext; a
            // null context leaves app null, so registration is skipped.
            if (appCtx instanceof Application || appCtx == null) {
                app = (Application) appCtx;
            } else {
                app = (Application) appCtx.getApplicationContext();
            }
            if (app != null) {
                // compareAndSet lets only the first caller register, so the callbacks are never
                // added twice through this path.
                if (ActivityTracker.registered.compareAndSet(false, true)) {
                    app.registerActivityLifecycleCallbacks(AppRegistry.lifecycleCallbacks);
                }
            }
            tracker.listeners = instance.listeners;
            return tracker;
        } else {
            LegacyTracker tracker = new LegacyTracker(instance);
            tracker.listeners = instance.listeners;
            return tracker;
        }
    }
}
