package app.core;

import android.app.Activity;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * A weakly held activity with the state bundle of a lifecycle event.
 */
public final class ActivityRecord {
    public final WeakReference<Activity> activity;
    public final Bundle bundle;

    public ActivityRecord(Activity activity, Bundle bundle) {
        this.activity = new WeakReference<>(activity);
        this.bundle = bundle;
    }
}
