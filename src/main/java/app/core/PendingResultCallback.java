/*
 * Callback interface with one method that receives a BasePendingResult to cancel.
 */
package app.core;

import com.google.android.gms.common.api.internal.BasePendingResult;

public interface PendingResultCallback {
    void cancel(BasePendingResult<?> basePendingResult);
}
