/*
 * Runnable holding a string fixed at construction and passing it to the callback's onResult each
 * time it runs.
 */
package app.core;

public final class StringResultRunnable implements Runnable {
    public final ResultCallback callback;
    public final String result;

    public StringResultRunnable(String str, ResultCallback resultCallback) {
        this.callback = resultCallback;
        this.result = str;
    }

    @Override
    public final void run() {
        this.callback.onResult(this.result);
    }
}
