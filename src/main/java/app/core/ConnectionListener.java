package app.core;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

/**
 * Receives connection state changes.
 */
public interface ConnectionListener {
    /**
     * Suspension passes only an int cause, while a failure receives a ConnectionResult.
     */
    void onConnectionSuspended(int cause);

    /**
     * Called when an attempt to connect has failed.
     *
     * @param result The failure result.
     */
    void onConnectionFailed(ConnectionResult result);

    /**
     * Called when the connection is established.
     */
    void onConnected(Bundle bundle);
}
