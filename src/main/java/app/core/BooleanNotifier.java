/*
 * Forwards each boolean change to the manager's UI handler as message 1 carrying the boxed value,
 * so the change is handled on that handler's thread.
 */
package app.core;

import android.os.Handler;

public final class BooleanNotifier implements BoolCallback {
    public final ApiManager handler;

    public BooleanNotifier(ApiManager handler) {
        this.handler = handler;
    }

    @Override
    public final void onChanged(boolean value) {
        Handler uiHandler = this.handler.uiHandler;
        uiHandler.sendMessage(uiHandler.obtainMessage(1, Boolean.valueOf(value)));
    }
}
