/*
 * Holds an activity, a context and a session-ready flag, set once in the constructor and exposed
 * as public final fields. Running it does nothing, so posting it has no effect beyond the queueing
 * itself.
 */
package app.core;

import android.app.Activity;
import android.content.Context;

/**
 * MainActivity's first-resume task (StartupTask in the first commit, which has no body for it).
 * It does not post FeedDiggEvent.MAIN_ACTIVITY_RESUME: ActivityResumeListener, which the proxy
 * registers on ActivityRegistry.resumedRecords, already posts it for every MainActivity resume.
 */
public final class MainResumeTask implements Runnable {
    public final Activity activity;
    public final Context context;
    public final boolean sessionReady;

    public MainResumeTask(Activity activity, Context context, boolean sessionReady) {
        this.activity = activity;
        this.context = context;
        this.sessionReady = sessionReady;
    }

    @Override
    public void run() {
    }
}
