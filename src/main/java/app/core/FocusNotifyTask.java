/*
 * Carries one focus result (whether focus is held and whether ducking is allowed) and on run hands
 * it to the request's listener. It does nothing when that listener is null.
 */
package app.core;

public final class FocusNotifyTask implements Runnable {
    public final boolean canDuck;
    public final boolean focused;
    public final FocusRequest request;

    @Override
    public final void run() {
        FocusListener focusListener = this.request.listener;
        if (focusListener != null) {
            focusListener.onFocusChanged(this.focused, this.canDuck);
        }
    }

    public FocusNotifyTask(FocusRequest focusRequest, boolean focused, boolean canDuck) {
        this.request = focusRequest;
        this.focused = focused;
        this.canDuck = canDuck;
    }
}
