/*
 * Callback that removes a given result from the registry's pendingResults set;
 * DisconnectedState.execute attaches the registry's instance to each call it runs.
 */
package app.core;

import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResultRemover implements PendingResultCallback {
    public final PendingResultsRegistry pendingSet;

    public PendingResultRemover(PendingResultsRegistry pendingSet) {
        this.pendingSet = pendingSet;
    }

    @Override
    public final void cancel(BasePendingResult<?> result) {
        this.pendingSet.pendingResults.remove(result);
    }
}
