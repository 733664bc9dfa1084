/*
 * Callable that holds a context and whose call always returns null, so anything awaiting its
 * result receives null.
 */
package X;

import android.content.Context;

import java.util.concurrent.Callable;

/**
 * Background start-up step given the application context; this build has no work queued on it.
 */
public final class ContextCallback<T> implements Callable<T> {
    public final Context context;

    public ContextCallback(Context context) {
        this.context = context;
    }

    @Override
    public T call() {
        return null;
    }
}
