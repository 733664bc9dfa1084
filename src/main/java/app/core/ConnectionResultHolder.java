/*
 * Pairs a non-null ConnectionResult with an int error code.
 */
package app.core;

import com.google.android.gms.common.ConnectionResult;

public final class ConnectionResultHolder {
    public final ConnectionResult result;
    public final int errorCode;

    public ConnectionResultHolder(ConnectionResult connectionResult, int i) {
        // A null result is rejected at construction, so readers of result need no null check.
        Preconditions2.checkNotNull(connectionResult);
        this.result = connectionResult;
        this.errorCode = i;
    }
}
