/*
 * Passes a successful task's result through and turns any failure into an IOException with message
 * "SERVICE_NOT_AVAILABLE". The task's exception is kept as the cause, so callers only have to
 * handle IOException.
 */
package app.core;

import android.util.Log;

import java.io.IOException;

/**
 * Turns a failed task into an IOException.
 **/
public final class ServiceUnavailableMapper implements ResultMapper {

    /**
     * Holds no state, so this one INSTANCE can be shared by all callers.
     */
    public static final ServiceUnavailableMapper INSTANCE = new ServiceUnavailableMapper();


    @Override
    public final Object map(RpcTask task) throws IOException {
        if (task.isSuccessful()) {
            return task.getResult();
        } else {
            if (Log.isLoggable("Rpc", 3)) {
                String valueOf = String.valueOf(task.getException());
                int len = valueOf.length();
                int total = len + 22;
                new StringBuilder(total);
            }
            Exception exception = task.getException();
            String str2 = "SERVICE_NOT_AVAILABLE";
            throw new IOException(str2, exception);
        }
    }
}
