/*
 * Wraps a CallbackHost as a DelayCallback; postTask posts a DelayedCallbackTask carrying this
 * bridge and the delay onto the shared AppEventBus.
 */
package app.core;

public final class CallbackBridge implements DelayCallback {
    public final CallbackHost provider;

    public CallbackBridge(CallbackHost iNet) {
        provider = iNet;
    }

    public final void postTask(long delayMs) {
        AppEventBus.getInstance().post(new DelayedCallbackTask(this, delayMs));
    }
}
