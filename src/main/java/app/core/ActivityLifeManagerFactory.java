/*
 * Supplies the activity life manager by returning ActivityLifeObserver.getInstance() from both the
 * static accessor and create, instead of building a new object.
 */
package app.core;

import com.bytedance.apm.core.ActivityLifeObserver;
import com.bytedance.services.apm.api.IActivityLifeManager;

public final class ActivityLifeManagerFactory implements ServiceCreator {
    public static IActivityLifeManager getActivityLifeManager() {
        return ActivityLifeObserver.getInstance();
    }

    @Override
    public final Object create() {
        IActivityLifeManager activityLifeManager = getActivityLifeManager();

        return activityLifeManager;
    }
}
