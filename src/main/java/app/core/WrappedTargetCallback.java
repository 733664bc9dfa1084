/*
 * Wraps a CallbackTarget as a ConfigCallback and adds no behavior of its own.
 */
package app.core;

public final class WrappedTargetCallback implements ConfigCallback {
    public final CallbackTarget target;

    public WrappedTargetCallback(CallbackTarget target) {
        this.target = target;
    }
}
