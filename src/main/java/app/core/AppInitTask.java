/*
 * Start-up task that passes the Application to its base task; its init hook does nothing.
 */
package app.core;

import android.app.Application;

public final class AppInitTask extends BaseAppTask {
    @Override
    public final void onInit() {

    }

    public AppInitTask(Application application) {
        super(application);
    }
}
