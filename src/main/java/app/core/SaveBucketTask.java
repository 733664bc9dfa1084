/*
 * Runnable that stores one experiment's bucket under the experiment's name in the client
 * experiment cache preferences, overwriting any bucket saved earlier for that name.
 */
package app.core;

import android.content.Context;

/** Persists the bucket an experiment drew, so it stays fixed (read back by getClientExperimentInts). */
public final class SaveBucketTask implements Runnable {
    public final int bucket;
    public final Context context;
    public final String experimentName;

    public SaveBucketTask(int bucket, Context context, String experimentName) {
        this.bucket = bucket;
        this.context = context;
        this.experimentName = experimentName;
    }

    @Override
    public final void run() {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the save is not yet on disk when run returns.
        ExperimentPrefs.getPrefs(context, "CLIENT_EXPERIMENT_CACHE_TAG").edit().putInt(experimentName, bucket).apply();
    }
}
