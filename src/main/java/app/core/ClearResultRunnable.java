/*
 * Runnable that, when run, calls onResult on the stored callback with an empty string.
 */
package app.core;

public final class ClearResultRunnable implements Runnable {
    public final ResultCallback callback;

    public ClearResultRunnable(ResultCallback resultCallback) {
        this.callback = resultCallback;
    }

    @Override
    public final void run() {
        this.callback.onResult("");
    }
}
