/*
 * Runnable that calls the stored callback's invoke method each time it runs.
 */
package app.core;

public final class CallbackRunnable2 extends BaseRunnable {
    public final Callback callback;

    public CallbackRunnable2(Callback callback, int status) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.invoke();
    }
}
