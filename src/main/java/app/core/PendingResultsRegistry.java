/*
 * Holds the tracked pending results, a shared connection-lost Status with code 8, and a
 * PendingResultRemover bound to this registry.
 */
package app.core;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class PendingResultsRegistry {
    public static final Status CONNECTION_LOST_STATUS = new Status(8, "The connection to Google Play services was lost");
    /**
     * Backed by a WeakHashMap, so a result no longer referenced elsewhere drops out of the set.
     * The synchronized wrapper guards single calls, but iterating still needs a manual lock on the
     * set.
     */
    public final Set<BasePendingResult<?>> pendingResults = Collections.synchronizedSet(Collections.newSetFromMap(new WeakHashMap()));
    public final PendingResultRemover resultDispatcher = new PendingResultRemover(this);
}
