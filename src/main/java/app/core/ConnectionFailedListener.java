/*
 * Callback interface that receives a ConnectionResult through onConnectionFailed.
 */
package app.core;

import com.google.android.gms.common.ConnectionResult;

public interface ConnectionFailedListener {
    void onConnectionFailed(ConnectionResult connectionResult);
}
