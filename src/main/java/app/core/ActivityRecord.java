/*
 * Pairs an activity with the state Bundle of one lifecycle event; both are set once in the
 * constructor.
 */
package app.core;

import android.app.Activity;
import android.os.Bundle;

/**
 * An activity with the state bundle of a lifecycle event.
 */
public final class ActivityRecord {
    public final Activity activity;
    public final Bundle bundle;

    public ActivityRecord(Activity activity, Bundle bundle) {
        this.activity = activity;
        this.bundle = bundle;
    }
}
