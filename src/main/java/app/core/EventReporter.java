/*
 * Tracks experiment exposures. recordExposure notes every key it sees; for each vid not yet in
 * exposureCache it saves the whole set on ExperimentExecutors and then pushes the comma-joined set
 * to the listener. Both cached fields are loaded from shared preferences in the constructor, so
 * vids recorded in an earlier run are already present and are not announced again by
 * recordExposure.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import java.util.Map;
import java.util.Set;

/**
 * Keeps the vids the user has been exposed to: those of fetched values (activeVariants maps a key
 * to its vid) and those of client-side variants. Each new one is persisted and the whole list is
 * handed to the listener, which publishes it.
 */
public final class EventReporter {
    public final Context context;
    public final ExperimentListener listener;
    public final Set<String> exposureKeys;
    /**
     * Volatile so a replacement map assigned on one thread is seen by readers on others.
     */
    public volatile Map<String, String> activeVariants;
    public final Set<String> exposureCache;

    public EventReporter(Application app, ExperimentListener listener, Set<String> exposures) {
        this.context = app;
        this.listener = listener;
        this.exposureKeys = exposures;
        this.activeVariants = ExperimentPrefs.getStringValues(app, "SP_EXPERIMENT_EXPOSURE_CACHE");
        this.exposureCache = ExperimentPrefs.getStringSet2(app, "SP_EXPERIMENT_EXPOSURE_CACHE");
    }

    /** A null vid (no variant, or a key the config serves without one) exposes nothing. */
    public final void recordExposure(String key, ExperimentSpec experiment, String vid) {
        exposureKeys.add(key);
        // Set.add returns false for a vid already held, so a repeat neither rewrites preferences
        // nor notifies the listener; recording the same vid twice saves and publishes once.
        if (vid != null && exposureCache.add(vid)) {
            // The save runs asynchronously with the live set, and syncExposures publishes right
            // after without waiting for it.
            ExperimentExecutors.submit(new SaveStringSetTask(context, "SP_EXPERIMENT_EXPOSURE_CACHE", exposureCache));
            syncExposures();
        }
    }

    /** An exposure queued before this reporter existed. */
    public final void report(String key, ExperimentSpec experiment, String vid) {
        recordExposure(key, experiment, vid);
    }

    public final void syncExposures() {
        // Without a listener, exposures are still recorded and saved, just not published.
        if (listener != null) {
            listener.onFetched(TextUtils.join(",", exposureCache));
        }
    }
}
