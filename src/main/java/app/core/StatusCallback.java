package app.core;

import com.google.android.gms.common.api.Status;

public interface StatusCallback {
    /**
     * Single-method callback that receives a Status.
     */
    void onStatusResult(Status status);
}
