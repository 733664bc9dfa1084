/*
 * Base for API calls on a connection. It carries a status code and declares how a call is
 * dispatched, failed and finished.
 */
package app.core;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class BaseApiCall {
    public final int statusCode;

    public BaseApiCall(int i) {
        this.statusCode = i;
    }

    public abstract void dispatch(ApiClientConnection<?> connection) throws DeadObjectException;

    public abstract void fail(Status status);

    public abstract void failWithException(Exception exception);

    public abstract void finish(ApiRequest2 request, boolean z);

    /**
     * Wraps a RemoteException as a Status with code 19. Its message is the exception's simple
     * class name, a colon and the localized message.
     */
    public static Status toStatus(RemoteException e) {
        return new Status(19, null, e.getClass().getSimpleName() + ": " + e.getLocalizedMessage());
    }
}
