package app.core;

import android.app.Activity;
import android.content.Context;

/**
 * MainActivity's first-resume task: when no full-app install is under way, the modules waiting
 * for the main page's resume are asked for.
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
        if (sessionReady) {
            ModuleInstallManager.postCallback(FeedDiggEvent.MAIN_ACTIVITY_RESUME, null);
        }
    }
}
