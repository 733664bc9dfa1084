/*
 * Wraps one pending API call so that a connection layer can run it against a connected client,
 * turn its failures into Status results, and track it until it completes. dispatch runs the call
 * on the connection's client. Remote errors become status 8 failures, while runtime errors go
 * through failWithException as status 10 carrying the exception's class name and message. finish
 * records the call in the request registry with its flag and attaches a StatusRemover callback.
 */
package app.core;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class ApiMethodCall<A extends ApiCall<? extends StatusResult, Object>> extends BaseApiCall {
    public final A request;

    public ApiMethodCall(ApiCall call) {
        super(1);
        this.request = (A) call;
    }

    @Override
    public final void fail(Status status) {
        try {
            // If setFailure rejects the status with IllegalStateException, the failure is dropped
            // silently rather than propagated to the caller.
            this.request.setFailure(status);
        } catch (IllegalStateException ignored) {
            return;
        }

    }

    @Override
    public final void failWithException(Exception exception) {
        String simpleName = exception.getClass().getSimpleName();
        String message = exception.getLocalizedMessage();
        // String.valueOf turns a null message into "null", so a NullPointerException without a
        // message yields "NullPointerException: null".
        message = String.valueOf(message);
        // The capacity is the exact text length: the class name, 2 for ": ", and the message.
        StringBuilder builder = new StringBuilder(simpleName.length() + 2 + message.length());
        builder.append(simpleName);
        builder.append(": ");
        builder.append(message);
        Status status = new Status(10, builder.toString());

        try {
            this.request.setFailure(status);
        } catch (IllegalStateException ignored) {
            return;
        }

    }

    @Override
    public final void dispatch(ApiClientConnection<?> connection) throws DeadObjectException {
        try {
            ApiCall<? extends StatusResult,Object> call = this.request;
            ApiClient client = connection.client;
            // This acts as a null check: a null request throws NullPointerException here, which
            // the outer RuntimeException handler reports through failWithException.
            call.getClass();

            try {
                call.run(client);
                return;
            } catch (DeadObjectException deadObject) {
                String deadMessage = deadObject.getLocalizedMessage();
                call.setFailure(new Status(8, null, deadMessage));
                // The call is marked failed and the exception is then rethrown, because
                // DeadObjectException is not a RuntimeException and the caller must learn that the
                // connection died.
                throw deadObject;
            } catch (RemoteException remote) {
                String remoteMessage = remote.getLocalizedMessage();
                call.setFailure(new Status(8, null, remoteMessage));
            }
        } catch (RuntimeException runtime) {
            this.failWithException(runtime);
        }

    }

    @Override
    public final void finish(final ApiRequest2 apiRequest, boolean flag) {
        // The call is registered with its flag before the remover callback is attached, so the
        // callback always finds an entry to remove.
        apiRequest.requests.put(this.request, Boolean.valueOf(flag));
        this.request.setCallback(new StatusRemover(apiRequest, this.request));
    }
}
