package app.core;

import android.util.Log;

import bolts.Continuation;
import bolts.Task;

/**
 * Compliance log-id logging of one request: logs how long it took from the given start time, and
 * hands the request's result on unchanged.
 */
public final class TimestampContinuation<T> implements Continuation<T, T> {
    public final long startMillis;

    public TimestampContinuation(long startMillis) {
        this.startMillis = startMillis;
    }

    @Override
    public T then(Task<T> task) throws Exception {
        // Elapsed time is the wall clock now minus startMillis: a start of 1,000 with now at 1,250
        // logs 250 ms. A faulted task adds its error to the line.
        Log.i("ComplianceLogid", "policy notice approve: " + (System.currentTimeMillis() - startMillis) + " ms"
                + (task.isFaulted() ? ", failed: " + task.getError() : ""));
        if (task.isFaulted()) {
            // Rethrowing keeps the fault in the chain, so the next continuation sees a faulted
            // task rather than a null result.
            throw task.getError();
        }
        return task.getResult();
    }
}
