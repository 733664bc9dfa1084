/*
 * A pending result created without a GoogleApiClient around a fixed Status, which is cast to R.
 * createFailedResult ignores its argument and returns that stored Status.
 */
package app.core;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class StatusPendingResult<R extends StatusResult> extends BasePendingResult<R> {
    public final R result;
    public StatusPendingResult(Status status) {
        super((GoogleApiClient) null);
        this.result = (R) status;
    }
    @Override
    public final R createFailedResult(Status status) {
        return result;
    }
}
