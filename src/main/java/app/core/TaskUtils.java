/*
 * Completes a TaskCompletionSource from a Status: LB with the result when LCI is true, otherwise L
 * with a StatusException wrapping the status.
 */
package app.core;

import com.google.android.gms.common.api.Status;

public final class TaskUtils {
    public static <TResult> void complete(Status status, TResult tresult, TaskCompletionSource<TResult> source) {
        if (status.LCI()) {
            source.LB(tresult);
        } else {
            source.L(new StatusException(status));
        }
    }
}
