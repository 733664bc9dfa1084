/*
 * When any status arrives, removes one pending result from the owner's pendingResults.
 */
package app.core;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class StatusRemover implements StatusCallback {
    public final ApiRequest2 owner;
    public final BasePendingResult pendingResult;

    public StatusRemover(ApiRequest2 owner, ApiCall call) {
        this.owner = owner;
        // The ApiCall is kept as the BasePendingResult that gets removed.
        this.pendingResult = call;
    }

    @Override
    public final void onStatusResult(Status status) {
        this.owner.pendingResults.remove(this.pendingResult);
    }
}
